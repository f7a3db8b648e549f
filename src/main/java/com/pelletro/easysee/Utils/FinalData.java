package com.pelletro.easysee.Utils;

/**
 * 数据
 */
public class FinalData {
    //是否在应用
    public static boolean isapp=false;
}
