// Stand-in for the floating-ball library: a small working replacement written for this project.
package com.huxq17.floatball.libarary;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huxq17.floatball.libarary.menu.MenuItem;

import java.util.List;

/**
 * Shows a ball in an overlay window above other apps. A tap on the ball opens a row of menu
 * icons in a second overlay window; a tap on an icon runs its action. Call style and
 * initSinglePageFloatball before show; the caller checks the overlay permission.
 */
public class FloatBallManager {
    /** Ball size in dp and its drawable resource. */
    private static int ballSize;
    private static int ballDrawable;
    /** Menu item size in dp. */
    private static int menuSize = 48;

    private static Context appContext;
    private static boolean showMenu;
    private static List<MenuItem> menuItems;

    private static WindowManager windowManager;
    private static ImageView ballView;
    private static WindowManager.LayoutParams ballParams;
    private static LinearLayout menuView;
    private static boolean ballShown = false;
    private static boolean menuShown = false;

    /**
     * Sets the ball size in dp and its drawable resource.
     */
    public static void style(Activity activity, int size, int drawable) {
        ballSize = size;
        ballDrawable = drawable;
    }

    /**
     * Sets the size of each menu item in dp.
     */
    public static void setMenusize_(int size) {
        menuSize = size;
    }

    /**
     * Keeps the application context and the menu items. showMenu false makes a tap on the ball do
     * nothing. singlePage is kept for the callers and has no effect here.
     */
    public static void initSinglePageFloatball(Activity activity, boolean showMenu, boolean singlePage, List<MenuItem> items) {
        appContext = activity.getApplicationContext();
        FloatBallManager.showMenu = showMenu;
        menuItems = items;
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Adds the ball window; it is added only once however often this is called.
     */
    public static void show(Activity activity) {
        if (appContext == null || ballDrawable == 0 || ballShown) {
            return;
        }
        if (ballView == null) {
            ballView = new ImageView(appContext);
            ballView.setImageResource(ballDrawable);
            ballView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ballView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menuShown) {
                        closeMenu();
                    } else {
                        openMenu();
                    }
                }
            });
            int px = dp2px(ballSize);
            ballView.setLayoutParams(new LinearLayout.LayoutParams(px, px));
            ballParams = overlayParams();
            ballParams.width = px;
            ballParams.height = px;
            ballParams.x = 0;
            ballParams.y = appContext.getResources().getDisplayMetrics().heightPixels / 3;
        }
        windowManager.addView(ballView, ballParams);
        ballShown = true;
    }

    /**
     * Removes the ball and the menu if they are shown.
     */
    public static void hide() {
        closeMenu();
        if (ballShown) {
            windowManager.removeView(ballView);
            ballShown = false;
        }
    }

    /**
     * Removes the menu window if it is shown.
     */
    public static void closeMenu() {
        if (menuShown) {
            windowManager.removeView(menuView);
            menuView = null;
            menuShown = false;
        }
    }

    /** Opens the menu to the right of the ball, one icon per item. */
    private static void openMenu() {
        if (!showMenu || menuItems == null || menuShown) {
            return;
        }
        int px = dp2px(menuSize);
        menuView = new LinearLayout(appContext);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menuItems.size(); i++) {
            final MenuItem item = menuItems.get(i);
            ImageView icon = new ImageView(appContext);
            icon.setImageDrawable(item.mDrawable);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            icon.setLayoutParams(new LinearLayout.LayoutParams(px, px));
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.action();
                }
            });
            menuView.addView(icon);
        }
        WindowManager.LayoutParams params = overlayParams();
        params.x = ballParams.x + ballParams.width;
        params.y = ballParams.y + (ballParams.height - px) / 2;
        windowManager.addView(menuView, params);
        menuShown = true;
    }

    private static WindowManager.LayoutParams overlayParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }

    private static int dp2px(int dp) {
        return (int) (dp * appContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
