/*
 * Runs the editor screen. It decodes the picture named by the path extra, gives a mutable
 * ARGB_8888 copy to ImgCanvasView, and switches the canvas between doodle and mosaic through the
 * radio group. The static ImgEditSDK.sCallback links the screen to its caller. Done and a failed
 * decode both go through finishWith, which reads and clears the callback. Cancel clears it without
 * calling it.
 */
package com.pelletro.edit.chu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.pelletro.edit.R;

/**
 * Editor screen: doodle and mosaic strokes over one picture, with undo, cancel and done.
 */
public class ImgEditActivity extends Activity implements View.OnClickListener {
    private ImgCanvasView mCanvas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_edit_activity);
        mCanvas = findViewById(R.id.image_canvas);
        // Decoded again here even though Edit has already decoded it, because only the path
        // travels in the Intent.
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(ImgEditSDK.EXTRA_PATH));
        if (bitmap == null) {
            // return stops setup, so no view is wired up without a picture.
            finishWith(false, null);
            return;
        }
        // The copy gives the canvas a mutable ARGB_8888 bitmap, which setBitmap also uses to build
        // its mosaic.
        mCanvas.setBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        mCanvas.setMode(ImgCanvasView.MODE_DOODLE);
        RadioGroup modes = findViewById(R.id.rg_modes);
        modes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mCanvas.setMode(checkedId == R.id.rb_mosaic ? ImgCanvasView.MODE_MOSAIC : ImgCanvasView.MODE_DOODLE);
            }
        });
        findViewById(R.id.btn_undo).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_undo) {
            mCanvas.undo();
        } else if (id == R.id.tv_cancel) {
            // Cancel drops the callback without calling it, so the caller receives no result at
            // all.
            ImgEditSDK.sCallback = null;
            finish();
        } else if (id == R.id.tv_done) {
            // getResult draws the strokes onto a new copy at the picture's own resolution.
            finishWith(true, mCanvas.getResult());
        }
    }

    /**
     * Hands the result to the waiting callback once, clears it, and closes the screen.
     */
    private void finishWith(boolean truth, Bitmap bitmap) {
        ImgEditSDK.OnEditCallback callback = ImgEditSDK.sCallback;
        // Cleared before the call, so if the callback opens the editor again, the new sCallback it
        // sets is not wiped here.
        ImgEditSDK.sCallback = null;
        if (callback != null) {
            callback.result(truth, bitmap);
        }
        finish();
    }
}
