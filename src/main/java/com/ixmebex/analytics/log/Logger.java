/*
 * Debug logging helpers that log nothing unless the Is_Debug preference flag is true, and they
 * read that flag on every call. The long variants cut messages into chunks of 3072 characters.
 * Each chunk they cut off, and any message short enough to stay whole, is prefixed with the
 * caller's file, line and method taken from a stack trace.
 */
package com.ixmebex.analytics.log;

import android.util.Log;

import com.common.theone.constants.ACacheConstants;
import com.common.theone.utils.data.PreferencesUtils;

public class Logger {

    /**
     * Index 0 is this method and index 1 is logDebugLong or logErrorLong, so index 2 is their
     * caller; it must be called directly from those methods to be right. A result looks like
     * "[(Foo.java:42)#bar]".
     */
    private static String getCallerLocation() {
        final Throwable callerDetector = new Throwable().fillInStackTrace();
        final StackTraceElement[] stackTrace = callerDetector.getStackTrace();
        if (stackTrace == null || stackTrace.length < 3) {
            return "<unknown>";
        }
        String methodName = stackTrace[2].getMethodName();
        int lineNumber = stackTrace[2].getLineNumber();
        return String.format("[(%1$s:%2$d)#%3$s]",
                stackTrace[2].getFileName(),
                lineNumber,
                methodName
        );
    }

    public static void logDebugLong(String tag, String content) {
        if (!PreferencesUtils.getBoolean(ACacheConstants.Is_Debug, false)) {
            return;
        }

        // Long messages are split into chunks of at most maxLength characters.
        int maxLength = 1024 * 3;
        // Short messages go to Log.d with a caller prefix, while long ones are written chunk by
        // chunk with Log.i.
        if (content.length() <= maxLength) {
            content = getCallerLocation() + " " + content;
            Log.d(tag, content);
        } else {
            // For a 7000-character message, two 3072-character chunks are logged with the prefix,
            // then the remaining 856 characters are logged on their own without it.
            while (content.length() > maxLength) {
                String temp = content.substring(0, maxLength);
                content = content.substring(maxLength);
                temp = getCallerLocation() + " " + temp;
                Log.i(tag, temp);
            }
            Log.i(tag, content);
        }
    }

    public static void logErrorLong(String tag, String content) {
        if (!PreferencesUtils.getBoolean(ACacheConstants.Is_Debug, false)) {
            return;
        }

        // Long messages are split into chunks of at most maxLength characters.
        int maxLength = 1024 * 3;
        // A short message gets its prefix here and is written by the shared Log.e below; for a
        // long one, that final call writes only the unprefixed remainder.
        if (content.length() <= maxLength) {
            content = getCallerLocation() + " " + content;
        } else {
            while (content.length() > maxLength) {
                String temp = content.substring(0, maxLength);
                content = content.substring(maxLength);
                temp = getCallerLocation() + " " + temp;
                Log.e(tag, temp);
            }
        }
        Log.e(tag, content);
    }

    public static void logInfo(String tag, String content) {
        if (!PreferencesUtils.getBoolean(ACacheConstants.Is_Debug, false)) {
            return;
        }
        Log.i(tag, content);
    }

    public static void logError(String tag, String content) {
        if (!PreferencesUtils.getBoolean(ACacheConstants.Is_Debug, false)) {
            return;
        }
        Log.e(tag, content);
    }
}
