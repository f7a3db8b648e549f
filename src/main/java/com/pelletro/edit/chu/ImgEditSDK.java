package com.pelletro.edit.chu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Entry point of the image editor. It opens {@link ImgEditActivity} on a picture file and reports
 * the edited picture through an {@link OnEditCallback}.
 */
public class ImgEditSDK {
    /**
     * Intent extra holding the path of the picture to edit.
     */
    static final String EXTRA_PATH = "path";
    /**
     * Callback of the editor that is open now; the activity reads and clears it.
     */
    static OnEditCallback sCallback;

    public interface OnEditCallback {
        void result(boolean truth, Bitmap bitmap);
    }

    /**
     * Opens the editor on the picture at path. An unreadable picture gives result(false, null)
     * at once and no screen.
     */
    public static void Edit(Context context, String path, OnEditCallback callback) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            if (callback != null) {
                callback.result(false, null);
            }
            return;
        }
        sCallback = callback;
        Intent intent = new Intent(context, ImgEditActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
