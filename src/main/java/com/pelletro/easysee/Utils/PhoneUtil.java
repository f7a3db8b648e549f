/*
 * Static helpers that return a feedback title, the device brand and the Android release string
 * from Build and the application's string resources.
 */
package com.pelletro.easysee.Utils;

import android.os.Build;

import com.pelletro.easysee.EasySeeApplication;
import com.pelletro.easysee.R;

/**
 * 手机相关信息处理
 */
public class PhoneUtil {
    /**
     * 获取问题反馈标题
     * @return
     */
    public static String getFeedbackTitle(){
        // The title is fixed text followed by the bbh string resource.
        return "问题反馈"+getString(R.string.bbh);
    }

    /**
     * 获取字符串资源
     *
     * @param id
     * @return
     */
    private static String getString(int id) {
        // Resources are read through the application context, so that context must already be set.
        return EasySeeApplication.getContext().getString(id);
    }

    /**
     * 获取手机品牌
     * @return
     */
    public static String getBrand(){
        return Build.BRAND;
    }

    /**
     * 获取手机系统版本
     * @return
     */
    public static String getSystemVersion(){
        return Build.VERSION.RELEASE;
    }
}
