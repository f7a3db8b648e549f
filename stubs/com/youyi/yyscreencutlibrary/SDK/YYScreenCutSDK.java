// Stand-in for the screen-cut SDK: screen capture is a device feature that is not rebuilt. It
// answers with a plain light grey bitmap of the display's (or the rect's) size, no screen content.
package com.youyi.yyscreencutlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public class YYScreenCutSDK {
    private static final YYScreenCutSDK instance = new YYScreenCutSDK();

    public static YYScreenCutSDK getInstance() {
        return instance;
    }

    /**
     * Reports success at once with a light grey bitmap of the display's size, or of rect's size
     * when rect is given.
     */
    public void cutRect(Context context, Rect rect, OnCutListener listener) {
        int width;
        int height;
        if (rect != null) {
            width = rect.width();
            height = rect.height();
        } else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        listener.result(true, bitmap);
    }

    public interface OnCutListener {
        void result(boolean status, Bitmap bitmap);
    }
}
