/*
 * Two static helpers: one formats a float to two decimal places, and the other increments a named
 * integer counter kept in the application's storage.
 */
package com.pelletro.easysee.Handle;

import com.pelletro.easysee.EasySeeApplication;

import java.text.DecimalFormat;

public class HandleData {
    
    public static String formatTwoDecimals(float a) {
        // Zero returns the literal string without building a formatter.
        if (a == 0) {
            return  "0.00";
        }
        DecimalFormat fnum = new DecimalFormat("0.00");
        return fnum.format(a);
    }
    
    public static void count(String name){
        int count=EasySeeApplication.getInstance().getIntegerData(name);
        count++;
        EasySeeApplication.getInstance().setIntegerData(name,count);
    }
  
}
