package com.pelletro.mylibrary.Utils01;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具
 */
public class TimeUtils {
    /**
     * Formats the date as "yyyy-MM-dd HH:mm:ss", e.g. "2024-03-05 14:07:09".
     */
    public static String getCurrentTimeByDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
