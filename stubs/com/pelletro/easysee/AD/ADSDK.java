// Stand-in for the ad SDK: the ad service is not rebuilt. It shows no ad and reports the ad closed at once.
package com.pelletro.easysee.AD;

import android.content.Context;

public class ADSDK {
    /** The build's channel tag; a tag starting with "HW" hides the support menu. */
    public static String nowCheckVersion = "YY";
    /** The path part of the privacy and service pages. */
    public static String appFlag = "easysee";
    public static boolean mIsGDT = false;
    private static final ADSDK instance = new ADSDK();

    public static ADSDK getInstance() {
        return instance;
    }

    public void showAD(Context context, boolean flag, OnADFinishListener listener) {
        listener.result(true);
    }

    public interface OnADFinishListener {
        void result(boolean isclosed);
    }
}
