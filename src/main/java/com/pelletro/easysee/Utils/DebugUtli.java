/*
 * Reports whether the running app is debuggable by testing FLAG_DEBUGGABLE in its ApplicationInfo
 * flags.
 */
package com.pelletro.easysee.Utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 调试辅助类
 */
public class DebugUtli {
    /**
     * 判断当前应用是否是debug状态
     *
     * @param context
     * @return
     */
    public static boolean isDebugVersion(Context context) {
        // Stays false if reading the flags throws, so a failure counts as a release build.
        boolean flag=false;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            flag= (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
}
