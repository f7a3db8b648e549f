package com.pelletro.easysee.Utils;

import java.util.Random;

/**
 * 随机数工具
 */
public class RandomUtil {
    /**
     * 产生min-max之间的随机数
     * @param min
     * @param max
     * @return
     */
    public static int getRandomNum(int min,int max){
        Random r = new Random();
        // Requires min no more than max; the result is uniform in [min, max]. Example: min 5, max
        // 10 gives nextInt in 0..5, plus 5.
        return  (r.nextInt(max-min+1)+min);
    }
    public static String getRandomString(int length){
        // Characters are drawn uniformly from these 62 letters and digits; length 0 or less yields
        // an empty string.
        String base="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<length;i++){
            int number=random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }
}
