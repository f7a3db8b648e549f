/*
 * Drives the Home page's capture tile in a real MainActivity and checks what follows. The first
 * test checks the saved PNG row, the counter, the vibration and the floating window's touch
 * handling: tap menu, edit and share intents, drag and removal. The second test checks the two
 * gates in front of a capture, which are the overlay-permission dialog and the ad shown once the
 * counter reaches its limit. Both tests reach the app through EasySeeApplication's store and
 * Robolectric's shadows of the window manager, vibrator, toasts and started activities.
 */
package com.pelletro.easysee;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.easysee.AD.ADSDK;
import com.pelletro.easysee.Enity.Img;
import com.pelletro.easysee.Page.Imgs.Edit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Home's "截图固定" captures, saves, counts and pins the shot in a floating window. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotTest {
    /**
     * The Robolectric application serves system services and shadows; es is the app's singleton,
     * whose store holds both the settings keys and the Img rows.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final EasySeeApplication es = EasySeeApplication.getInstance();

    /**
     * Runs before every test, ahead of any capture, so each test starts from FileProviderRoots'
     * forgotten state before the share step builds a content Uri.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        FileProviderRoots.forget();
    }

    @Test
    public void captureSavesCountsVibratesAndPinsAFloatingImage() {
        // Without this grant the capture stops at the permission dialog, as the second test shows.
        ShadowSettings.setCanDrawOverlays(true);
        // Turns vibration on, which is what makes the 50 ms check below hold; the second test
        // leaves it unset and sees 0.
        es.setBooleanData("shake", true);
        clickCapture();

        // A single capture yields exactly one Img row, and its path is a .png file sitting
        // directly in the app's files directory.
        List<Img> rows = es.queryAll(Img.class);
        assertEquals(1, rows.size());
        Img row = rows.get(0);
        File png = new File(row.getImgpath());
        assertTrue(png.exists() && png.getName().endsWith(".png"));
        assertEquals(app.getFilesDir(), png.getParentFile());
        // The counter starts from an empty store in each test, so one capture leaves it at 1.
        assertEquals(1, es.getIntegerData("piccount"));
        assertEquals(50, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // The pinned window is a LinearLayout whose child 0 is the shot's ImageView and child 1
        // the menu, which starts hidden.
        List<View> views = windowViews();
        assertEquals(1, views.size());
        LinearLayout window = (LinearLayout) views.get(0);
        ImageView image = (ImageView) window.getChildAt(0);
        assertNotNull(image.getDrawable());
        ViewGroup menu = (ViewGroup) window.getChildAt(1);
        assertEquals(View.GONE, menu.getVisibility());

        // A down and up at the same point is a plain tap: it shows the menu and leaves the window
        // in place.
        tap(image, 50, 50);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(1, windowViews().size());

        menu.getChildAt(0).performClick(); // 编辑
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(Edit.class.getName(), edit.getComponent().getClassName());
        // The cast boxes the extra so assertEquals compares two objects with the row's id; -1
        // would show the extra was missing.
        assertEquals(row.getId(), (Long) edit.getLongExtra("imgid", -1));

        menu.getChildAt(1).performClick(); // 发送
        // The started activity is a chooser wrapping the real intent, so the ACTION_SEND is read
        // from its EXTRA_INTENT; its stream uses the content scheme, not a file path.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // a drag moves the window by the finger's offset
        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50));
        // From a down at (50, 50), the move to (80, 90) adds (30, 40) to a window that starts at
        // (0, 0), giving lp.x 30 and lp.y 40.
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 80, 90));
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
        assertEquals(30, lp.x);
        assertEquals(40, lp.y);
        // The up ends the drag, so the next taps start from the moved position.
        image.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 80, 90));

        // a slow second tap hides the menu, a quick third one removes the window
        sleep(350); // the window times taps with the wall clock
        // Because of the pause, this tap counts as a slow one: it hides the menu but keeps the
        // window.
        tap(image, 80, 90);
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(1, windowViews().size());
        // Coming straight after the previous tap, with no sleep, this one is quick and removes the
        // window.
        tap(image, 80, 90);
        assertTrue(windowViews().isEmpty());
    }

    @Test
    public void overlayCheckAndAdGate() {
        // Pinned before the capture so the ad path checked below does not depend on which test ran
        // first.
        ADSDK.mIsGDT = false; // a static other tests may change
        // A count of 30 is treated as the limit in the second half of this test.
        es.setIntegerData("piccount", 30);
        clickCapture();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Without the overlay permission nothing is saved, pinned or counted; only the dialog
        // appears.
        assertTrue(es.queryAll(Img.class).isEmpty());
        assertTrue(windowViews().isEmpty());
        assertEquals(30, es.getIntegerData("piccount"));

        // with the permission, a count at the limit shows the ad first, then restarts the count
        ShadowSettings.setCanDrawOverlays(true);
        dialog.dismiss();
        // Same activity and same count of 30, now with the permission: the ad toast shows, then
        // the count restarts at 1 for this shot, which is saved and pinned.
        clickCapture();
        assertEquals("感谢支持！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, es.getIntegerData("piccount"));
        assertEquals(1, es.queryAll(Img.class).size());
        assertEquals(1, windowViews().size());
        // Shake was never set in this test's fresh store, so the vibrator reports 0 ms.
        assertEquals(0, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    /**
     * Built lazily on the first capture; JUnit makes a new test instance per test, so each test
     * gets its own MainActivity.
     */
    private MainActivity activity;

    private void clickCapture() {
        if (activity == null) activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling first runs posted layout work so the grid has children; child 0 is taken as the
        // capture tile.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.home_function);
        grid.getChildAt(0).performClick();
        // Idling after the click lets posted capture work finish before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<View> windowViews() {
        // the pinned shot is a plain LinearLayout
        List<View> views = new ArrayList<>();
        // The exact-class check, rather than instanceof, keeps out windows whose root merely
        // extends LinearLayout.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews())
            if (v.getClass() == LinearLayout.class) views.add(v);
        return views;
    }

    private static MotionEvent event(int action, float x, float y) {
        // Down time and event time are the same, with meta state 0; the uptime clock gives the
        // window real times to compare taps.
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, x, y, 0);
    }

    private static void sleep(long ms) {
        try { Thread.sleep(ms); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }

    /**
     * The down and up fall on the same point with no move, so the window sees a tap, not a drag.
     */
    private static void tap(View v, float x, float y) {
        v.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        v.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
    }
}
