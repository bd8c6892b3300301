/*
 * Writes debug logs only while the public static flag isShowDebugLog is true, and it starts false.
 */
package com.ixmebex.pay.utils;

import android.util.Log;

/**
 * 支付SDK日志，Payment.showLog() 打开
 */
public class LogUtils {

    public static boolean isShowDebugLog = false;

    public static void showLogD(String tag, String msg) {
        if (isShowDebugLog) {
            Log.d(tag, msg);
        }
    }
}
