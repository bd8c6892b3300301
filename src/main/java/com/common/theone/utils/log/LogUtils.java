/*
 * Wraps android.util.Log so that messages are written only when the Is_Debug preference is true,
 * which it is not by default, and long messages are emitted as several consecutive log entries.
 */
package com.common.theone.utils.log;

import android.util.Log;

import com.common.theone.constants.ACacheConstants;
import com.common.theone.utils.data.PreferencesUtils;

public class LogUtils {

    public static final String TAG = "TheOneSDK";

    public static void d(String tag, String msg) {

        boolean is = PreferencesUtils.getBoolean(ACacheConstants.Is_Debug, false);
        if (!is) {
            return;
        }

        // Each chunk is 2001 minus the tag length in characters: with TAG "TheOneSDK" (9 chars)
        // that is 1992, so a 4000-char message logs as chunks of 1992, 1992 and 16 characters.
        int size = 2001;
        int length = size - tag.length();
        while (msg.length() > length) {
            Log.d(tag, msg.substring(0, length));
            msg = msg.substring(length);
        }
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {

        boolean is = PreferencesUtils.getBoolean(ACacheConstants.Is_Debug, false);
        if (!is) {
            return;
        }

        int size = 2001;
        int length = size - tag.length();
        while (msg.length() > length) {
            Log.e(tag, msg.substring(0, length));
            msg = msg.substring(length);
        }
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {

        boolean is = PreferencesUtils.getBoolean(ACacheConstants.Is_Debug, false);
        if (!is) {
            return;
        }

        int size = 2001;
        int length = size - tag.length();
        while (msg.length() > length) {
            // The throwable is attached to every chunk, so its stack trace is printed once per
            // chunk.
            Log.e(tag, msg.substring(0, length), tr);
            msg = msg.substring(length);
        }
        Log.e(tag, msg, tr);
    }

    public static void i(String tag, String msg) {

        boolean is = PreferencesUtils.getBoolean(ACacheConstants.Is_Debug, false);
        if (!is) {
            return;
        }

        int size = 2001;
        int length = size - tag.length();
        while (msg.length() > length) {
            Log.i(tag, msg.substring(0, length));
            msg = msg.substring(length);
        }
        Log.i(tag, msg);
    }
}
