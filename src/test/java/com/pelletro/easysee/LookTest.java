/*
 * Drives the screenshot gallery through one long scenario, because each step depends on the state
 * the last one left: ten rows load, a tap opens Edit, a long press starts selection, select-all,
 * share and delete are tried, then back is pressed. Rows point at one-byte files named s0 to s9,
 * enough for exists() and share URIs. waitFor idles and sleeps 20 ms up to 250 times, about five
 * seconds, for conditions that one looper pass may not settle. Positions are read through
 * findViewHolderForAdapterPosition, so only holders that are laid out can be used.
 */
package com.pelletro.easysee;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.easysee.Enity.Img;
import com.pelletro.easysee.Page.Imgs.Edit;
import com.pelletro.easysee.Page.Imgs.Look;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The screenshot gallery (Look with Imgs_Adapter). */
@RunWith(RobolectricTestRunner.class)
public class LookTest {
    private final EasySeeApplication es = EasySeeApplication.getInstance();
    private Look look;
    private RecyclerView grid;

    @Before
    public void forgetFileProviderRoots() throws Exception {
        FileProviderRoots.forget();
    }

    @Test
    public void galleryLoadsOpensSelectsDeletesSharesAndGoesBack() throws Exception {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "s" + i + ".png");
            // Writes the single byte i, so the ten files differ.
            try (FileOutputStream out = new FileOutputStream(f)) { out.write(i); }
            Img img = new Img();
            img.setImgpath(f.getAbsolutePath());
            img.setTitle("t" + i);
            es.insertData(img);
            files.add(f);
        }
        List<Img> rows = es.queryAll(Img.class);
        look = Robolectric.buildActivity(Look.class).setup().get();
        grid = look.findViewById(R.id.look_custom);
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        item(1).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Edit.class.getName(), edit.getComponent().getClassName());
        // Position 1 maps to the second queried row, so grid order follows query order.
        assertEquals(rows.get(1).getId(), (Long) edit.getLongExtra("imgid", -1));

        // long press: selection mode, bar after one second
        View bar = look.findViewById(R.id.imgs_lin01);
        item(0).performLongClick();
        idle();
        assertEquals(View.VISIBLE, checkbox(0).getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        // The bar appears only after a one-second delay, which plain idle() does not run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, bar.getVisibility());

        // With nothing ticked, share and delete only toast.
        clickAndExpectToast(R.id.imgs_share, "请选择分享的图片");
        clickAndExpectToast(R.id.imgs_delete, "没有要删除的图片");

        CheckBox all = look.findViewById(R.id.imgs_all);
        all.performClick();
        idle();
        assertEquals("取消全选", all.getText().toString());
        assertTrue(checkbox(0).isChecked() && checkbox(2).isChecked());
        // All ten are ticked, and more than nine cannot be shared.
        clickAndExpectToast(R.id.imgs_share, "不能分享超过九张的图片");
        all.performClick();
        idle();
        assertEquals("全选", all.getText().toString());
        assertFalse(checkbox(0).isChecked());

        // tick rows 0 and 2, share them
        item(0).performClick();
        item(2).performClick();
        idle();
        // scrolling hands row 0's holder to row 5 and back: the ticks stay as they were
        RecyclerView.Adapter adapter = grid.getAdapter();
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(0);
        adapter.bindViewHolder(holder, 5);
        assertFalse(((CheckBox) holder.itemView.findViewById(R.id.imgs_check01)).isChecked());
        adapter.bindViewHolder(holder, 0);
        look.findViewById(R.id.imgs_share).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // Only rows 0 and 2 are sent, so the earlier select-all left nothing behind.
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // delete asks, then removes both files and rows and hides the bar
        look.findViewById(R.id.imgs_delete).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the bar to hide after the delete. The asserts below check that files 0 and 2
        // and their rows are gone while file 1 remains.
        waitFor(() -> bar.getVisibility() == View.GONE);
        assertFalse(files.get(0).exists() || files.get(2).exists());
        assertTrue(files.get(1).exists());
        assertEquals(8, es.queryAll(Img.class).size());
        assertNull(es.queryById(rows.get(0).getId()));
        assertEquals(8, grid.getAdapter().getItemCount());

        // back closes the bar first, then leaves
        item(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The first back only closes the bar; the second finishes.
        look.onBackPressed();
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(look.isFinishing());
        look.onBackPressed();
        assertTrue(look.isFinishing());
    }

    private View item(int pos) {
        return grid.findViewHolderForAdapterPosition(pos).itemView;
    }

    private CheckBox checkbox(int pos) {
        return item(pos).findViewById(R.id.imgs_check01);
    }

    private void clickAndExpectToast(int id, String text) {
        look.findViewById(id).performClick();
        idle();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles once more after the loop and then asserts, so a timeout fails here instead of looping
     * forever.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertTrue(done.getAsBoolean());
    }
}
