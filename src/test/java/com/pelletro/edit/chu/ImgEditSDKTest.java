/*
 * Checks ImgEditSDK's editing round trip under Robolectric. One test writes a 200 by 200 blue PNG
 * and calls Edit. It builds ImgEditActivity from the intent Edit queued, drags a stroke across the
 * canvas, presses done, and expects a single successful callback whose bitmap differs from plain
 * blue somewhere on the middle row. The other test passes a path with no file and expects an
 * immediate failed callback with no activity started. The callback records its call count, flag
 * and bitmap in fields, which are reset for each test by JUnit's new instance.
 */
package com.pelletro.edit.chu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import com.pelletro.edit.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels for decoding and drawing
public class ImgEditSDKTest {
    private int calls;
    private boolean truth;
    private Bitmap result;
    private final ImgEditSDK.OnEditCallback callback = new ImgEditSDK.OnEditCallback() {
        @Override
        public void result(boolean t, Bitmap bitmap) {
            calls++;
            truth = t;
            result = bitmap;
        }
    };

    @Test
    public void strokeThenDoneGivesEditedBitmap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "blue.png");
        // A solid blue source, so any pixel that is not blue in the result must come from the
        // stroke.
        Bitmap blue = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(file);
        blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ImgEditSDK.Edit(app, file.getPath(), callback);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        // Edit only queues the start; the activity is built here from that exact intent, so it
        // receives the path and the callback's route.
        ImgEditActivity activity = Robolectric.buildActivity(ImgEditActivity.class, intent).setup().get();
        View canvas = activity.findViewById(R.id.image_canvas);
        // Falls back to 200 by 100 when the canvas has no size after setup, so the stroke
        // coordinates stay inside the image.
        float w = canvas.getWidth() > 0 ? canvas.getWidth() : 200;
        float y = canvas.getHeight() > 0 ? canvas.getHeight() / 2f : 100;
        // A horizontal stroke at mid height from 20% to 80% of the width, with event times 0, 10
        // and 20 ms.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w * 0.2f, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, w * 0.5f, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, w * 0.8f, y, 0));
        activity.findViewById(R.id.tv_done).performClick();
        assertEquals(1, calls);
        assertTrue(truth);
        // The result keeps the source width of 200, and the scan along row 100 looks for at least
        // one changed pixel.
        assertEquals(200, result.getWidth());
        boolean changed = false;
        for (int x = 0; x < 200; x++) {
            changed |= result.getPixel(x, 100) != Color.BLUE;
        }
        assertTrue(changed);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingFileFailsAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // The file does not exist, so Edit reports failure straight away through the callback,
        // with a null bitmap.
        ImgEditSDK.Edit(app, new File(app.getFilesDir(), "none.png").getPath(), callback);
        assertEquals(1, calls);
        assertFalse(truth);
        assertNull(result);
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
