// Stand-in for the youyi permission SDK's helper: a small working replacement written for this project.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Permission checks against the context given to init, and a maker check.
 */
public class YYPerUtils {
    private static Context context;

    public static void init(Context context) {
        YYPerUtils.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * True when the device maker is Xiaomi.
     */
    public static boolean isXiaoMi() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean checkHasPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when both storage read and write permissions are granted.
     */
    public static boolean hasSD() {
        return checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                && checkHasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
