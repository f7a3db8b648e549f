/*
 * Tests Pop_tools and the small helper classes against a plain Activity. The dialog and popup
 * tests read Robolectric's latest dialog or popup and collect callback arguments into local lists,
 * then compare them. The rest check rules in the helpers: time and money formatting, the stored
 * counter, the bounds of the random range, bitmap capture and decoding, the overlay-permission
 * result, and the window gravity and type of each dialog builder.
 */
package com.pelletro.easysee;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.pelletro.easysee.Handle.HandleData;
import com.pelletro.easysee.Handle.HandleFunction01;
import com.pelletro.easysee.Tools.Pop_tools;
import com.pelletro.easysee.Utils.FloatTool;
import com.pelletro.easysee.Utils.LayoutDialogUtil;
import com.pelletro.easysee.Utils.RandomUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Pop_tools' popups and input dialog, and the helpers' rules. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * Built again for each test, since JUnit makes a new instance per test; every popup and dialog
     * hangs off it.
     */
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> got = new ArrayList<>();
    /**
     * Each callback appends its two arguments in order, so one call adds (ok, item) and two calls
     * add four entries.
     */
    private final Pop_tools.Onpoptener record = (ok, item) -> { got.add(ok); got.add(item); };

    /**
     * Joins the titles with a trailing comma, so items a and b give "a,b,".
     */
    private static String titles(Menu menu) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) s.append(menu.getItem(i).getTitle()).append(',');
        return s.toString();
    }

    @Test
    public void centreDialogHandsBackTextAndCancelCloses() {
        Object[] res = new Object[3];
        Pop_tools.showCenter(act, "名称", "输入名称", InputType.TYPE_CLASS_NUMBER, (ok, txt, d) -> {
            res[0] = ok; res[1] = txt; res[2] = d;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("名称", ((TextView) dialog.findViewById(R.id.showpop_center_title)).getText().toString());
        EditText input = dialog.findViewById(R.id.showpop_center_input);
        assertEquals("输入名称", input.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, input.getInputType());
        input.setText("42");
        dialog.findViewById(R.id.showpop_center_sure).performClick();
        // The confirm button passes true, the typed text and the dialog itself; the dialog stays
        // open, because closing it is left to the callback.
        assertArrayEquals(new Object[]{true, "42", dialog}, res);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.showpop_center_cancel).performClick();
        assertFalse(dialog.isShowing());

        // The overload that takes a gravity applies it to the title view.
        Pop_tools.showCenter(act, "t", "h", InputType.TYPE_CLASS_TEXT, Gravity.CENTER, (ok, txt, d) -> { });
        assertEquals(Gravity.CENTER, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.showpop_center_title)).getGravity());
    }

    @Test
    public void popupMenuForms() {
        View anchor = new View(act);
        Pop_tools.showPopupMenu(act, anchor, Arrays.asList("a", "b"), record);
        assertEquals("a,b,", titles(ShadowPopupMenu.getLatestPopupMenu().getMenu()));

        Pop_tools.showPopupMenu(act, anchor, new String[]{"x"}, Gravity.END, record);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        // The array form with a gravity puts two fixed items ahead of the given ones and shows the
        // popup at once.
        assertEquals("复制,分享,x,", titles(popup.getMenu()));
        assertEquals(Gravity.END, popup.getGravity());
        // An empty array shows nothing and calls back once with (false, null).
        Pop_tools.showPopupMenu(act, anchor, new String[0], Gravity.END, record);
        assertEquals(Arrays.asList(false, null), got);

        got.clear();
        Pop_tools.showPopupMenu(act, anchor, Arrays.asList("a", "b"), new int[]{R.drawable.ic_launcher_foreground}, record);
        Pop_tools.showPopupMenu(act, anchor, Collections.emptyList(), new int[0], record);
        // Two titles against one icon, and an empty list with no icons, each call back with
        // (false, null); the next line shows that neither call opened a popup.
        assertEquals(Arrays.asList(false, null, false, null), got);
        assertSame(popup, ShadowPopupMenu.getLatestPopupMenu());

        got.clear();
        Pop_tools.showPopupMenu(act, anchor, Arrays.asList("a"), new int[]{R.drawable.ic_launcher_foreground}, record);
        popup = ShadowPopupMenu.getLatestPopupMenu();
        // Index 2 is the first given item, after the two fixed ones; a click on it calls back with
        // (true, item).
        MenuItem item = popup.getMenu().getItem(2);
        assertEquals("a", item.getTitle().toString());
        assertNotNull(item.getIcon());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        assertEquals(Arrays.asList(true, item), got);
    }

    @Test
    public void timeMoneyCountAndRandomRules() {
        // 3723456 ms is 1 h 2 min 3 s 456 ms, which gives "01:02:03" and "45": the milliseconds
        // are cut to hundredths, not rounded.
        StringBuilder[] t = HandleFunction01.getTimeFormat(3723456);
        assertEquals("01:02:03", t[0].toString());
        assertEquals("45", t[1].toString());
        // Hours are not limited to two digits, so 100 h prints as "100", and 50 ms becomes "05".
        t = HandleFunction01.getTimeFormat(100L * 3600000 + 59 * 60000 + 9050);
        assertEquals("100:59:09|05", t[0] + "|" + t[1]);

        assertEquals("0.00", HandleData.formatTwoDecimals(0));
        // Rounds to two places: 2.346 becomes 2.35, and whole numbers get ".00".
        assertEquals("2.35", HandleData.formatTwoDecimals(2.346f));
        assertEquals("3.00", HandleData.formatTwoDecimals(3f));

        // Each call adds one to the stored count, which starts empty in this test, so two calls
        // give 2.
        HandleData.count("piccount");
        HandleData.count("piccount");
        assertEquals(2, EasySeeApplication.getInstance().getIntegerData("piccount"));

        boolean sawMin = false, sawMax = false;
        // Across 2000 draws, seeing both 5 and 10 shows that each end of the range is inclusive;
        // the chance of missing one end is about (5/6)^2000.
        for (int i = 0; i < 2000; i++) {
            int n = RandomUtil.getRandomNum(5, 10);
            assertTrue(String.valueOf(n), n >= 5 && n <= 10);
            sawMin |= n == 5;
            sawMax |= n == 10;
        }
        assertTrue(sawMin && sawMax);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bitmapsFromViewAndFile() throws Exception {
        TextView view = new TextView(act);
        view.setText("截图");
        // The view is never attached, so loadBitmapFromView measures it itself: the width is the
        // app's mWidth and the height is the measured one.
        Bitmap bitmap = HandleFunction01.loadBitmapFromView(view);
        assertEquals(EasySeeApplication.mWidth, bitmap.getWidth());
        assertTrue(view.getMeasuredHeight() > 0 && view.getMeasuredHeight() < 10000);
        assertEquals(view.getMeasuredHeight(), bitmap.getHeight());
        File file = new File(act.getFilesDir(), "v.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Going through PNG and back keeps the height; a path with no file gives null instead of
        // throwing.
        assertEquals(bitmap.getHeight(), HandleFunction01.convertBitmapTo(file.getPath()).getHeight());
        assertNull(HandleFunction01.convertBitmapTo(act.getFilesDir() + "/missing.png"));
    }

    @Test
    public void overlayResultSetsTheFlagOnlyForItsRequest() {
        // CanShowFloat is static and other tests may set it, so it is set to false first.
        FloatTool.CanShowFloat = false;
        FloatTool.onActivityResult(5004, Activity.RESULT_OK, null, act);
        assertTrue(FloatTool.CanShowFloat);
        // Other request codes leave the flag alone, whatever their result.
        FloatTool.onActivityResult(1, Activity.RESULT_CANCELED, null, act);
        assertTrue(FloatTool.CanShowFloat);
        FloatTool.onActivityResult(5004, Activity.RESULT_CANCELED, null, act);
        assertFalse(FloatTool.CanShowFloat);
        shadowOf(Looper.getMainLooper()).idle();
        // The toast is checked only after the looper idles.
        assertEquals("权限没开，不能正常使用此功能！", ShadowToast.getTextOfLatestToast());
        FloatTool.onActivityResult(1, Activity.RESULT_OK, null, act);
        assertFalse(FloatTool.CanShowFloat);
        // Granted in settings, then back: the result is not OK, but the permission is there.
        ShadowSettings.setCanDrawOverlays(true);
        // The flag follows canDrawOverlays, not the result code, so a cancelled result still sets
        // it once the permission is granted.
        FloatTool.onActivityResult(5004, Activity.RESULT_CANCELED, null, act);
        assertTrue(FloatTool.CanShowFloat);
    }

    @Test
    public void layoutDialogBuildersShowTheLayout() {
        Dialog[] dialogs = {
                LayoutDialogUtil.createDialog(act, R.layout.showpop_center),
                LayoutDialogUtil.createButtomDialog(act, R.layout.showpop_center),
                LayoutDialogUtil.createSysDailog(act, R.layout.showpop_center)};
        // The expected window gravity for each builder, in order; only the third builder also sets
        // the overlay window type.
        int[] gravity = {Gravity.CENTER, Gravity.BOTTOM, Gravity.CENTER};
        for (int i = 0; i < 3; i++) {
            assertTrue(dialogs[i].isShowing());
            assertNotNull(dialogs[i].findViewById(R.id.showpop_center_title));
            assertEquals(gravity[i], dialogs[i].getWindow().getAttributes().gravity);
        }
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, dialogs[2].getWindow().getAttributes().type);
    }
}
