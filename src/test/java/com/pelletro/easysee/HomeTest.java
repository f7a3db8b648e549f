/*
 * Covers MainActivity's home: the start-up state and the two tabs, the tip that hides for good,
 * the floating-ball switch against the overlay permission, the ball's two-item menu, and the
 * support menu. The ball and its menu are windows added through the window manager, so overlays()
 * reads them from ShadowWindowManagerImpl, and checks compare that list's size before and after an
 * action. Static state is shared between tests: ball visibility, FinalData.isapp, ShadowSettings'
 * overlay flag and the ADSDK fields. tearDown and the finally block reset some of it.
 */
package com.pelletro.easysee;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huxq17.floatball.libarary.FloatBallManager;
import com.pelletro.easysee.AD.ADSDK;
import com.pelletro.easysee.Enity.Img;
import com.pelletro.easysee.Utils.FinalData;
import com.pelletro.easysee.Utils.FloatManger;
import com.pelletro.mylibrary.CustomView.MySwitchView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

/** Start, home tip, floating-ball switch and menu, support menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final EasySeeApplication app = (EasySeeApplication) RuntimeEnvironment.getApplication();

    /**
     * Hides the ball and clears the static isapp flag, which would otherwise carry over into the
     * next test.
     */
    @After
    public void tearDown() {
        FloatBallManager.hide();
        FinalData.isapp = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the controller rather than the activity so that tests can pause and resume it to
     * rerun onResume.
     */
    private ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return c;
    }

    private List<View> overlays() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * Presses a button on the latest dialog, first asserting that a dialog exists and is still
     * showing.
     */
    private void press(int button) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        d.getButton(button).performClick();
        idle();
    }

    /**
     * Checks the preference and database helpers, the screen size, then which views each tab
     * shows.
     */
    @Test
    public void startShowsHomeAndTabsSwitchPages() {
        MainActivity a = launch().get();
        app.setBooleanData("k", true);
        app.setIntegerData("n", 7);
        assertTrue(app.getBooleanData("k"));
        assertEquals(7, app.getIntegerData("n"));
        assertTrue(app.queryAll(Img.class).isEmpty());
        assertTrue(EasySeeApplication.mWidth > 0 && EasySeeApplication.mHeight > 0);
        ShadowSettings.setCanDrawOverlays(true);
        // hasOp is only checked after canDrawOverlays is set true.
        assertTrue("FloatManger.init gave it a context", FloatManger.hasOp());

        for (int id : new int[]{R.id.home_titlebar, R.id.home_tips, R.id.home_sw1, R.id.home_function}) {
            assertTrue(a.findViewById(id).isShown());
        }
        RecyclerView grid = a.findViewById(R.id.home_function);
        // The three function cells; EditTest taps the third.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertFalse(a.findViewById(R.id.set_items).isShown());

        click(a.findViewById(R.id.main_tab_set));
        assertTrue(a.findViewById(R.id.set_items).isShown());
        assertTrue(a.findViewById(R.id.set_b1).isShown());
        assertFalse(a.findViewById(R.id.home_titlebar).isShown());

        click(a.findViewById(R.id.main_tab_home));
        assertTrue(a.findViewById(R.id.home_sw1).isShown());
        assertFalse(a.findViewById(R.id.set_items).isShown());
    }

    /**
     * The tip hides on click, the "tips01" flag is saved, and a fresh launch reads the flag and
     * keeps the tip hidden.
     */
    @Test
    public void tipHidesForGood() {
        View tips = launch().get().findViewById(R.id.home_tips);
        assertEquals(View.VISIBLE, tips.getVisibility());
        click(tips);
        assertEquals(View.GONE, tips.getVisibility());
        assertTrue(app.getBooleanData("tips01"));
        assertEquals(View.GONE, launch().get().findViewById(R.id.home_tips).getVisibility());
    }

    /**
     * Walks the switch through no permission with 确定, a return without permission, 取消, and then
     * with permission on and off.
     */
    @Test
    public void floatSwitchFollowsPermission() {
        ActivityController<MainActivity> c = launch();
        MySwitchView sw = c.get().findViewById(R.id.home_sw1);

        // No permission: on asks; 确定 opens the overlay settings screen.
        click(sw);
        press(DialogInterface.BUTTON_POSITIVE);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.getAction());
        assertEquals("package:" + app.getPackageName(), started.getDataString());
        // The flag is already set before the permission exists; the onResume step below undoes it.
        assertTrue(app.getBooleanData("float01"));

        // Back without the permission: onResume turns switch and flag off.
        c.pause().resume();
        idle();
        assertFalse(sw.isChecked());
        assertFalse(app.getBooleanData("float01"));

        // On again, 取消 toasts and turns the switch back off.
        click(sw);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("好吧", ShadowToast.getTextOfLatestToast());
        // 取消 starts no settings screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        // With the permission: on shows the ball, off removes it.
        ShadowSettings.setCanDrawOverlays(true);
        // Counted first, since other views may already be in the window manager.
        int before = overlays().size();
        click(sw);
        assertEquals(before + 1, overlays().size());
        assertTrue(app.getBooleanData("float01"));
        click(sw);
        assertEquals(before, overlays().size());
        assertFalse(app.getBooleanData("float01"));
    }

    private ImageView ball() {
        for (View v : overlays()) {
            if (v instanceof ImageView) return (ImageView) v;
        }
        throw new AssertionError("no ball shown");
    }

    /** Taps the ball, then the menu item at index (0 截图, 1 回首页). */
    private void menu(int index) {
        // The menu is expected to be the single newest window and to have exactly two items.
        int before = overlays().size();
        click(ball());
        List<View> views = overlays();
        assertEquals(before + 1, views.size());
        LinearLayout menu = (LinearLayout) views.get(views.size() - 1);
        assertEquals(2, menu.getChildCount());
        click(menu.getChildAt(index));
        assertFalse("menu closes after an item", overlays().contains(menu));
    }

    /**
     * Turning the switch on with permission sets isapp. 回首页 only toasts while the home is active;
     * after pause it finishes the old home and starts a new one. 截图 adds one image row.
     */
    @Test
    public void ballMenuGoesHomeAndCaptures() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> c = launch();
        MainActivity a = c.get();
        click(a.findViewById(R.id.home_sw1));
        assertTrue(FinalData.isapp);

        menu(1);
        assertEquals("当前在应用内", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        c.pause();
        menu(1);
        assertTrue("销毁 finishes the old home", a.isFinishing());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        // Counted first so that the capture is measured as exactly one new row.
        int rows = app.queryAll(Img.class).size();
        menu(0);
        assertEquals(rows + 1, app.queryAll(Img.class).size());
    }

    /**
     * The 支持 item is found by text. Tapping it thanks the user and resets "piccount" to 0, and
     * onResume hides the item when mIsGDT is set or nowCheckVersion is "HW01".
     */
    @Test
    public void supportMenuThanksAndHidesOnSomeBuilds() {
        ActivityController<MainActivity> c = launch();
        ViewGroup bar = c.get().findViewById(R.id.home_titlebar);
        TextView menu = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (v instanceof TextView && "支持".contentEquals(((TextView) v).getText())) menu = (TextView) v;
        }
        assertNotNull(menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        app.setIntegerData("piccount", 12);
        click(menu);
        assertEquals("感谢支持！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app.getIntegerData("piccount"));

        // ADSDK's fields are static, so the finally block puts them back even when an assert
        // fails.
        String version = ADSDK.nowCheckVersion;
        try {
            ADSDK.mIsGDT = true;
            c.pause().resume();
            assertEquals(View.GONE, menu.getVisibility());
            ADSDK.mIsGDT = false;
            ADSDK.nowCheckVersion = "HW01";
            c.pause().resume();
            assertEquals(View.GONE, menu.getVisibility());
            ADSDK.nowCheckVersion = version;
            c.pause().resume();
            assertEquals(View.VISIBLE, menu.getVisibility());
        } finally {
            ADSDK.mIsGDT = false;
            ADSDK.nowCheckVersion = version;
        }
    }
}
