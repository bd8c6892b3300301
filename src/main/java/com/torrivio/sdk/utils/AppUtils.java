/*
 * Supplies a session id fixed for the whole process, a new id for each ad request round, and the
 * app's label read through the package manager.
 */
package com.torrivio.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.UUID;

public class AppUtils {

    // 本次启动的会话Id
    private static final String SESSION_ID = UUID.randomUUID().toString();

    /**
     * Returns the same value on every call until the process restarts, because the field is set
     * only once, when the class loads.
     */
    public static String getSessionId() {
        return SESSION_ID;
    }

    /**
     * 每轮广告请求新建一个请求Id
     */
    public static String createRequestSession() {
        return UUID.randomUUID().toString();
    }

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }
}
