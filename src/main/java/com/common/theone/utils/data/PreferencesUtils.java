/*
 * Thin wrapper over one private SharedPreferences file, looked up through TheoneSDKApplication's
 * context on every call. The platform hands back the same instance for the same name, so repeated
 * lookups do not reload the file.
 */
package com.common.theone.utils.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.theone.base.TheoneSDKApplication;

/**
 * SDK 自己的 SharedPreferences（文件 theone_sdk），通过 TheoneSDKApplication 的 context 读写，无需初始化
 */
public class PreferencesUtils {

    private static final String SHARED_PREFERENCES_NAME = "theone_sdk";

    private static SharedPreferences getPreferences() {
        // Throws NullPointerException when called before TheoneSDKApplication.onCreate, because
        // the context is still null then.
        return TheoneSDKApplication.getContext().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(String key, String value) {
        // commit writes synchronously and returns whether the write reached disk, so calls on the
        // main thread wait on file I/O.
        return getPreferences().edit().putString(key, value).commit();
    }

    /**
     * 不存在时返回 null
     */
    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static boolean putBoolean(String key, boolean value) {
        // Uses the same synchronous commit as putString.
        return getPreferences().edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }
}
