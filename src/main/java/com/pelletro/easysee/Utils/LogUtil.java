/*
 * Writes debug logs only when the app is debuggable, checking that flag on every call.
 */
package com.pelletro.easysee.Utils;

import android.util.Log;

import com.pelletro.easysee.EasySeeApplication;

/**
 * 日志输出
 */
public final class LogUtil {
    public static void d(String tag,String content){
        if(DebugUtli.isDebugVersion(EasySeeApplication.getContext())){
            Log.d(tag,content);
        }
    }
}
