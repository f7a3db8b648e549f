/*
 * Exercises the Set page and its neighbours through real activities under Robolectric. Row clicks
 * are checked by the intents they queue: a feedback email after a dialog, a store page, two web
 * pages and the settings screen. Other tests check that the exit button finishes every open
 * activity, that the web page shows its title and URL and closes on back, and that the shake
 * switch writes and reads the stored "shake" flag. The static helpers idle the main looper after
 * each click so posted work runs before the checks.
 */
package com.pelletro.easysee;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.easysee.AD.ADSDK;
import com.pelletro.easysee.Page.Set_Page.Set_main;
import com.pelletro.mylibrary.CustomView.MySwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The Set page's rows and exit, the web page, the shake switch. */
@RunWith(RobolectricTestRunner.class)
public class SetTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the oldest activity start that has not been read yet; Robolectric returns null when
     * none is queued.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Clicking the Set tab and idling lays out the page, so its rows exist for clickRow.
     */
    private static MainActivity openSetPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_set).performClick();
        idle();
        return main;
    }

    private static void clickRow(Activity a, int position) {
        RecyclerView rows = a.findViewById(R.id.set_items);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // position must be one shown on screen.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void settingsRowsStartTheirScreens() {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = openSetPage();
        // Drops any start queued while opening, so each later next() matches the row just clicked.
        next();

        clickRow(main, 0);
        // Row 0 asks first; only the positive button copies the address to the clipboard and
        // starts the mail intent checked below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("feedback@support.example", clip.getPrimaryClip().getItemAt(0).getText().toString());
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@support.example", mail.getDataString());
        assertEquals("《EasySee》问题反馈(版本1.0)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body must carry the device brand and the Android release, and the message goes to
        // the failing assert if either is missing.
        assertTrue(body, body.contains(Build.BRAND) && body.contains("Android" + Build.VERSION.RELEASE));

        clickRow(main, 1);
        // With the default manufacturer, row 1 opens the store's details page for the app's
        // package.
        assertEquals("market://details?id=com.pelletro.easysee", next().getDataString());
        String maker = Build.MANUFACTURER;
        // Build is static and shared by every test in the runtime, so the finally block puts the
        // old value back even when the assert fails.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        try {
            clickRow(main, 1);
            // For this manufacturer value, the same row searches the store by name instead.
            assertEquals("market://search?q=EasySee", next().getDataString());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        }

        String[] titles = {"《隐私政策》", "《服务协议》"};
        for (int i = 0; i < 2; i++) {
            // Rows 2 and 3 open WebViewActivity with their own title, and with a URL holding the
            // ADSDK.appFlag path segment.
            clickRow(main, 2 + i);
            Intent web = next();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(titles[i], web.getStringExtra("title"));
            assertTrue(web.getStringExtra("url").contains("/" + ADSDK.appFlag + "/"));
        }

        clickRow(main, 4);
        assertEquals(Set_main.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void exitFinishesEveryOpenActivity() {
        MainActivity main = openSetPage();
        // A second activity is opened apart from the page, so the check shows the exit reaches
        // activities other than the one clicked.
        Set_main set = Robolectric.buildActivity(Set_main.class).setup().get();
        main.findViewById(R.id.set_b1).performClick();
        assertTrue(main.isFinishing() && set.isFinishing());
    }

    @Test
    public void webPageShowsTitleLoadsUrlAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "《隐私政策》").putExtra("url", "https://example.test/p.html");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ViewGroup bar = web.findViewById(R.id.web_titlebar);
        // In the title bar, child 1 shows the title extra and child 0 is the back label.
        assertEquals("《隐私政策》", ((TextView) bar.getChildAt(1)).getText().toString());
        assertEquals("https://example.test/p.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        TextView back = (TextView) bar.getChildAt(0);
        assertEquals("返回", back.getText().toString());
        back.performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void shakeSwitchStoresAndShowsTheSetting() {
        EasySeeApplication app = EasySeeApplication.getInstance();
        Set_main set = Robolectric.buildActivity(Set_main.class).setup().get();
        MySwitchView shake = set.findViewById(R.id.setmain_shake);
        // The store is empty in a fresh test, so the switch starts off; each click flips the view
        // and the stored flag together.
        assertFalse(shake.isChecked());
        shake.performClick();
        assertTrue(shake.isChecked() && app.getBooleanData("shake"));
        shake.performClick();
        assertFalse(shake.isChecked() || app.getBooleanData("shake"));

        app.setBooleanData("shake", true);
        // A new screen built after the flag is stored as true shows the switch already on.
        Set_main again = Robolectric.buildActivity(Set_main.class).setup().get();
        assertTrue(((MySwitchView) again.findViewById(R.id.setmain_shake)).isChecked());
    }
}
