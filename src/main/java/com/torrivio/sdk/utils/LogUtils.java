/*
 * Logging helpers that write to the Android log only while the global isShowDebugLog switch is on.
 * Each entry is prefixed with the caller's file, line and method taken from the stack. Messages
 * longer than 3072 characters are split into several entries. The D variants log at info level and
 * the E variants at error level.
 */
package com.torrivio.sdk.utils;

import android.util.Log;

public class LogUtils {
    /**
     * Public mutable switch that every method checks first; setting it to false makes all of them
     * return without logging.
     */
    public  static boolean isShowDebugLog = true;

    public final static  String TAG = "TorriVioSDK";

    private static final int LOG_MAXLENGTH = 3072;

    private final static String LOG_POSITION_FORMAT = "[(%1$s:%2$d)#%3$s]";
    private static final int JSON_INDENT = 4;

    public static void LogD(String TAG, String msg) {
        if (!isShowDebugLog) return;
        // Longer messages are written in 3072-character pieces, each with the position prefix; the
        // remainder after the loop is logged without the prefix.
        if (msg.length() <= LOG_MAXLENGTH) {
            Log.i(TAG, getLogPosition() + " " + msg);
        } else {
            while (msg.length() > LOG_MAXLENGTH) {
                String sub_str = msg.substring(0, LOG_MAXLENGTH);
                msg = msg.replace(sub_str, "");
                Log.i(TAG, getLogPosition() + " " + sub_str);
            }
            Log.i(TAG, msg);
        }
    }

    public static void LogE(String TAG, String msg) {
        if (!isShowDebugLog) return;
        if (msg.length() <= LOG_MAXLENGTH) {
            Log.e(TAG, getLogPosition() + " " + msg);
        } else {
            while (msg.length() > LOG_MAXLENGTH) {
                String sub_str = msg.substring(0, LOG_MAXLENGTH);
                msg = msg.replace(sub_str, "");
                Log.e(TAG, getLogPosition() + " " + sub_str);
            }
            Log.e(TAG, msg);
        }
    }

    public static void LogE(String TAG, String msg, Throwable t) {
        if (!isShowDebugLog) return;
        // This overload never splits the message, and it passes the throwable so its stack trace
        // is logged as well.
        Log.e(TAG, getLogPosition() + " " + msg, t);
    }

    public static void Log_json(String tag, String inputStr) {
        if (!isShowDebugLog) return;
        // Only input that starts with { and ends with }, or starts with [ and ends with ], is
        // reformatted before it goes to LogD.
        LogD(tag, (inputStr.startsWith("{") && inputStr.endsWith("}")) || (inputStr.startsWith("[") && inputStr.endsWith("]")) ? JsonFormatter.formatJson(inputStr) : inputStr);
    }

    private static String getLogPosition() {
        // Frame 0 is this method and frame 1 is the logging method, so frame 2 is its caller; when
        // called through Log_json, frame 2 is Log_json itself.
        StackTraceElement[] traces = (new Throwable()).fillInStackTrace().getStackTrace();
        String result;
        if(traces!=null&&traces.length>=3){
            String methodName = traces[2].getMethodName();
            int lineNumber = traces[2].getLineNumber();
            result = String.format(LOG_POSITION_FORMAT, traces[2].getFileName(), lineNumber, methodName);
        } else {
            result = "<unknown>";
        }
        return result;
    }


    public static void showLogD(String TAG, String msg) {
        if (!isShowDebugLog) return;
        if (msg.length() <= LOG_MAXLENGTH) {
            Log.i(TAG, getLogPosition() + " " + msg);
        } else {
            while (msg.length() > LOG_MAXLENGTH) {
                String sub_str = msg.substring(0, LOG_MAXLENGTH);
                msg = msg.replace(sub_str, "");
                Log.i(TAG, getLogPosition() + " " + sub_str);
            }
            Log.i(TAG, msg);
        }
    }

    public static void showLogE(String TAG, String msg) {
        if (!isShowDebugLog) return;
        if (msg.length() <= LOG_MAXLENGTH) {
            Log.e(TAG, getLogPosition() + " " + msg);
        } else {
            while (msg.length() > LOG_MAXLENGTH) {
                String sub_str = msg.substring(0, LOG_MAXLENGTH);
                msg = msg.replace(sub_str, "");
                Log.e(TAG, getLogPosition() + " " + sub_str);
            }
            Log.e(TAG, msg);
        }
    }
}
