/*
 * Drives the gallery and the Edit screen together with the real ImgEditActivity, under Robolectric
 * with native graphics so that bitmaps are really drawn, encoded and decoded. Every test image is
 * a 200x200 all-blue PNG, so any stroke shows up as a non-blue pixel on the middle row, which
 * edited() checks. Started intents are read with next(), and each call removes one intent from the
 * shadow queue. Each check therefore has to take the intents in the order the screens start them:
 * editor, then chooser, then preview. open and the other helpers drain the main looper, so posted
 * work has finished before the asserts run.
 */
package com.pelletro.easysee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.pelletro.easysee.Enity.Img;
import com.pelletro.easysee.Page.Imgs.Edit;
import com.pelletro.edit.chu.ImgEditActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The local gallery and the edit screen, with the real editor and real bitmaps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, because share URIs must resolve against this test's own files folder.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        FileProviderRoots.forget();
    }

    /**
     * One Edit session on a database row: share the original, edit, check the copy and its size,
     * share the copy, preview it, then save it back over the same file and row.
     */
    @Test
    public void rowIsEditedSharedReeditedAndSavedInPlace() throws Exception {
        File file = png(new File(app.getFilesDir(), "shot.png"));
        Img img = new Img();
        img.setImgpath(file.getPath());
        img.setTime("2020-01-01 00:00:00");
        // The returned id is passed as "imgid" so Edit loads this row instead of a bare path.
        long id = EasySeeApplication.getInstance().insertData(img);
        Edit edit = open(new Intent().putExtra("imgid", id));
        assertEquals("日期：2020-01-01 00:00:00", ((TextView) edit.findViewById(R.id.edit_time)).getText().toString());
        // Taken before share is pressed: opening Edit has already started the editor, and next()
        // returns intents in start order, so the chooser comes after it.
        Intent editor = next();
        edit.findViewById(R.id.edit_share).performClick();
        assertEquals("shot.png", shared());
        // Read before editing so the size after editing can be compared with it.
        String sizeBefore = size(edit);
        finishEditor(editor);
        assertTrue(edited(((BitmapDrawable) ((ImageView) edit.findViewById(R.id.edit_look)).getDrawable()).getBitmap()));
        File copy = new File(app.getFilesDir(), "方便分享的.png");
        assertTrue(copy.exists());
        String sizeAfter = size(edit);
        // Expects two decimals, for example 大小：12.34KB.
        assertTrue(sizeAfter, sizeAfter.matches("大小：\\d+\\.\\d\\dKB"));
        // The stroke changes the encoded PNG, so the shown size must change too.
        assertNotEquals(sizeBefore, sizeAfter);
        edit.findViewById(R.id.edit_share).performClick();
        assertEquals("方便分享的.png", shared());
        edit.findViewById(R.id.edit_review).performClick();
        // Preview receives the copy's absolute path in the "path" extra, not the original's.
        assertEquals(copy.getAbsolutePath(), next().getStringExtra("path"));
        clickText(edit, "保存");
        // 保存 writes the edit into the original file itself, not into a new one.
        assertTrue(edited(BitmapFactory.decodeFile(file.getPath())));
        List<Img> rows = EasySeeApplication.getInstance().queryAll(Img.class);
        assertEquals(1, rows.size());
        // Same single row with the same id, so saving updated the row in place, and the time check
        // below shows its time was rewritten.
        assertEquals(id, (long) rows.get(0).getId());
        assertNotEquals("2020-01-01 00:00:00", rows.get(0).getTime());
        assertTrue(edit.isFinishing());
    }

    /**
     * Four sessions on one image that is outside the database, covering each way of leaving after
     * an edit and saving after a cancelled edit.
     */
    @Test
    public void leavingSavesOrDiscardsTheCopy() throws Exception {
        File copy = new File(app.getFilesDir(), "方便分享的.png");
        // The external files folder keeps the file out of the database, so Edit opens it by
        // "imgpath".
        File outside = png(new File(app.getExternalFilesDir(null), "pic.png"));
        // Back, 确定, on a path outside the database: saved as a new row.
        Edit edit = open(new Intent().putExtra("imgpath", outside.getPath()));
        finishEditor(next());
        edit.onBackPressed();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        List<Img> rows = EasySeeApplication.getInstance().queryAll(Img.class);
        assertEquals(1, rows.size());
        assertTrue(edited(BitmapFactory.decodeFile(rows.get(0).getImgpath())));
        assertTrue(edit.isFinishing());
        // Back, 取消: the copy goes, nothing is saved.
        edit = open(new Intent().putExtra("imgpath", outside.getPath()));
        finishEditor(next());
        // Checked before leaving so that the later assertFalse proves leaving removed the copy.
        assertTrue(copy.exists());
        edit.onBackPressed();
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(copy.exists());
        assertTrue(edit.isFinishing());
        // The title bar's 返回: the copy goes too.
        edit = open(new Intent().putExtra("imgpath", outside.getPath()));
        finishEditor(next());
        assertTrue(copy.exists());
        clickText(edit, "返回");
        assertFalse(copy.exists());
        assertTrue(edit.isFinishing());
        // The editor cancelled: 保存 keeps nothing and says so.
        edit = open(new Intent().putExtra("imgpath", outside.getPath()));
        Robolectric.buildActivity(ImgEditActivity.class, next()).setup().get()
                .findViewById(com.pelletro.edit.R.id.tv_cancel).performClick();
        clickText(edit, "保存");
        assertEquals("没有可保存的修改", ShadowToast.getTextOfLatestToast());
        // Still the single row from the first session, so the cancelled edit added none.
        assertEquals(1, EasySeeApplication.getInstance().queryAll(Img.class).size());
        // The first session's row holds an edited image while this file is still blue, so saving
        // as a new row wrote to another path and left the source untouched.
        assertFalse(edited(BitmapFactory.decodeFile(outside.getPath())));
    }

    /**
     * Third cell of the home grid: the storage dialog when permission is missing, the picture list
     * when it is granted, and nothing at all when the Pictures folder is empty.
     */
    @Test
    public void localGalleryAsksForStorageThenPicksIntoEdit() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File pic = png(new File(dir, "a.png"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View item = ((RecyclerView) main.findViewById(R.id.home_function)).getChildAt(2);
        // No storage permission: the confirm dialog first, 确定 goes on to the picker.
        item.performClick();
        idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog has no custom view, while the picker's view is the ListView that
        // pick() reads, and this is how the two dialogs are told apart.
        assertNull(shadowOf(confirm).getView());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        pick(pic);
        // Granted: straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        item.performClick();
        idle();
        pick(pic);
        // No pictures: nothing opens.
        assertTrue(pic.delete());
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        item.performClick();
        idle();
        // The same latest dialog means no new one was shown, and the null below means no activity
        // started.
        assertEquals(last, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(next());
    }

    /**
     * Checks that the file is the first list entry, taps it and expects Edit to be started with
     * its absolute path.
     */
    private void pick(File pic) {
        ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals(pic.getName(), list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        idle();
        Intent intent = next();
        assertEquals(Edit.class.getName(), intent.getComponent().getClassName());
        assertEquals(pic.getAbsolutePath(), intent.getStringExtra("imgpath"));
    }

    /**
     * setup() runs create, start and resume, and idle() then runs anything those steps posted.
     */
    private Edit open(Intent intent) {
        Edit edit = Robolectric.buildActivity(Edit.class, intent.setClass(app, Edit.class)).setup().get();
        idle();
        return edit;
    }

    /** Draws a stroke across the started editor and presses its done. */
    private void finishEditor(Intent intent) {
        assertEquals(ImgEditActivity.class.getName(), intent.getComponent().getClassName());
        ImgEditActivity editor = Robolectric.buildActivity(ImgEditActivity.class, intent).setup().get();
        View canvas = editor.findViewById(com.pelletro.edit.R.id.image_canvas);
        // Falls back to fixed sizes when the canvas has not been laid out. With w=200 and y=100
        // the stroke runs from x=40 through 100 to 160, at 0, 10 and 20 ms.
        float w = canvas.getWidth() > 0 ? canvas.getWidth() : 200;
        float y = canvas.getHeight() > 0 ? canvas.getHeight() / 2f : 100;
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w * 0.2f, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, w * 0.5f, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, w * 0.8f, y, 0));
        editor.findViewById(com.pelletro.edit.R.id.tv_done).performClick();
        idle();
    }

    /**
     * The first item of the popup opened by edit_detail is the size line.
     */
    private String size(Edit edit) {
        edit.findViewById(R.id.edit_detail).performClick();
        idle();
        return ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0).getTitle().toString();
    }

    /** Last path segment of the shared stream. */
    private String shared() {
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and the file URI sits in that
        // intent's EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment();
    }

    /**
     * Title bar buttons have no ids here, so they are found by label. Every child whose text
     * matches is clicked.
     */
    private void clickText(Edit edit, String text) {
        ViewGroup bar = edit.findViewById(R.id.edit_titlebar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (text.equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                bar.getChildAt(i).performClick();
            }
        }
        idle();
    }

    private void dialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    /**
     * Null once no started intent is left, which the empty-gallery check relies on.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Scans only the middle row, y=100 for the test images. An untouched blue image returns false,
     * and any pixel that is not exactly blue returns true.
     */
    private static boolean edited(Bitmap b) {
        for (int x = 0; x < b.getWidth(); x++) {
            if (b.getPixel(x, b.getHeight() / 2) != Color.BLUE) {
                return true;
            }
        }
        return false;
    }

    private static File png(File file) throws Exception {
        // A PNG at quality 100 is lossless, so an unedited file decodes back to exactly
        // Color.BLUE.
        Bitmap blue = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Runs the main-looper tasks that are due now. Delayed tasks need idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
