/*
 * Writes debug and error lines to the Android log only while the cache's debug flag is on,
 * prefixing each line with the caller's file, line number and method. Messages longer than 3072
 * characters are logged in pieces.
 */
package com.telrelia.withdraw.log;

import android.util.Log;

import com.telrelia.withdraw.cache.WithDrawCache;

/**
 * 日志管理类，会打印调用方的文件名、方法名和行号
 */
public class Logger {
    private static boolean enabled;

    public static void debug(String tag, String msg) {
        // The flag is read on every call, so logging stops once a cache reset turns debug back
        // off.
        if (!WithDrawCache.getInstance().isDebugEnabled()) return;
        // 3 * 1024 = 3072; for example, a 7000-character message whose pieces do not repeat logs
        // two tagged pieces of 3072, then the last 856 characters without a tag.
        final int segmentSize = 3 * 1024; // 每段打印的最大长度
        if (msg.length() <= segmentSize) {
            Log.d(tag, buildCallerTag() + " " + msg);
        } else {
            while (msg.length() > segmentSize) {
                String logContent = msg.substring(0, segmentSize);
                msg = msg.replace(logContent, "");
                Log.d(tag, buildCallerTag() + " " + logContent);
            }
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (!WithDrawCache.getInstance().isDebugEnabled()) return;
        final int segmentSize = 3 * 1024; // 每段打印的最大长度
        if (msg.length() <= segmentSize) {
            Log.e(tag, buildCallerTag() + " " + msg);
        } else {
            while (msg.length() > segmentSize) {
                String logContent = msg.substring(0, segmentSize);
                msg = msg.replace(logContent, "");
                Log.e(tag, buildCallerTag() + " " + logContent);
            }
            Log.e(tag, msg);
        }
    }

    /**
     * Returns, for example, "[(Foo.java:42)#bar]", or "<unknown>" when the trace has fewer than
     * three frames; it must be called straight from debug or error, or index 2 points at the wrong
     * frame.
     */
    private static String buildCallerTag() {
        String callerTag;

        // 通过 Throwable 的栈帧得到调用信息
        StackTraceElement[] stackElements = new Throwable().fillInStackTrace().getStackTrace();

        if (stackElements != null && stackElements.length >= 3) {

            // 索引0为本方法，索引1为 debug/error，索引2为调用方
            String methodName = stackElements[2].getMethodName();
            int lineNumber = stackElements[2].getLineNumber();
            // 源代码文件及行号 格式化字符串
            callerTag = String.format("[(%1$s:%2$d)#%3$s]", stackElements[2].getFileName(), lineNumber, methodName);
        } else {
            callerTag = "<unknown>";
        }
        return callerTag;
    }
}
