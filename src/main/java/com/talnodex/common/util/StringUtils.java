/*
 * Turns a click count into display text: 1 or less shows the stored random read count, larger
 * counts are multiplied by 98 and shown in 万 with one decimal from 10000 up.
 */
package com.talnodex.common.util;

import java.text.DecimalFormat;

public class StringUtils {
    public static String getReadCountStr(int clickCount){
        String clickStr = "";
        if(clickCount <= 1) {
            clickStr += StringUtil.getRandomReadCount();
        }else {
            // For example 150 becomes 14700, shown as "1.5万", while 50 becomes "4900".
            int click = clickCount * 98;
            if (click >= 10000) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                clickStr += decimalFormat.format((double) click/10000) + "万";
            } else {
                clickStr += click;
            }
        }
        return clickStr;
    }

    public static String getReadCountStr(double clickCount){
        String clickStr = "";
        if(clickCount <= 1) {
            clickStr += StringUtil.getRandomReadCount();
        }else {
            double click = clickCount * 98;
            if (click >= 10000) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                clickStr += decimalFormat.format(click/10000) + "万";
            } else {
                // Pattern "#" prints the scaled value with no decimals.
                DecimalFormat decimalFormat = new DecimalFormat("#");
                clickStr += decimalFormat.format(click);
            }
        }
        return clickStr;
    }
}
