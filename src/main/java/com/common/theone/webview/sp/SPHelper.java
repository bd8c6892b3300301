/*
 * Wraps one private SharedPreferences file with typed getters and savers, and stores objects as
 * Gson JSON strings. A single instance is created lazily from the application context and reused
 * after that. Every save uses commit, which writes synchronously and returns whether the write
 * succeeded.
 */
package com.common.theone.webview.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashSet;

/**
 * 数据SP帮助类
 */
public class SPHelper {
    /**
     * SharedPreference 文件名称
     */
    private static final String SHARED_PREF_NAME = "ComWebviewKeyData";

    /**
     * 本类的实例
     */
    private static SPHelper mHelper = null;

    /**
     * android 提供用来处理简单配置变量的sharedPreferences
     */
    private SharedPreferences mPref = null;

    /**
     * 获取实例
     *
     * @param context
     * @return SPHelper
     */
    /*package*/
    static SPHelper getHelper(Context context) {
        // Only the first call's context is used; later calls return the same instance whatever
        // context they pass.
        if (mHelper == null) {
            mHelper = new SPHelper(context);
        }
        return mHelper;
    }

    /**
     * default construct function
     */
    private SPHelper(Context context) {
        // The application context is used so the long-lived instance does not keep a caller's
        // Activity alive.
        mPref = context.getApplicationContext().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 清除所有数据
     */
    /*package*/
    void clearData() {
        // commit blocks until the file is written; its success flag is ignored here.
        mPref.edit().clear().commit();
    }

    /*package*/
    boolean getBoolean(String key, boolean defaultValue) {
        return mPref.getBoolean(key, defaultValue);
    }

    /*package*/
    float getFloat(String key, float defaultValue) {
        return mPref.getFloat(key, defaultValue);
    }

    /*package*/
    int getInt(String key, int defaultValue) {
        return mPref.getInt(key, defaultValue);
    }

    /*package*/
    long getLong(String key, long defaultValue) {
        return mPref.getLong(key, defaultValue);
    }

    public <T> T getObject(String key, Class<T> clazz) {
        String json = getString(key, null);
        // A missing key or an empty string gives null, as does JSON that fails to parse into
        // clazz.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /*package*/
    String getString(String key, String defaultValue) {
        return mPref.getString(key, defaultValue);
    }

    /*package*/
    HashSet<String> getStringSet(String key) {
        // When the key is missing, the new empty HashSet passed as the default is returned.
        return (HashSet<String>) mPref.getStringSet(key, new HashSet<String>());
    }

    /*package*/
    boolean saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(key, value);
        // commit reports whether the write reached storage, and each saver passes that result back
        // to the caller.
        return editor.commit();
    }

    /*package*/
    boolean saveFloat(String key, float value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /*package*/
    boolean saveInt(String key, int value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /*package*/
    boolean saveLong(String key, long value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public boolean saveObject(String key, Object object) {
        Gson gson = new Gson();
        // Gson turns a null object into the text "null", which getObject later parses back to
        // null.
        String json = gson.toJson(object);
        return saveString(key, json);
    }

    /*package*/
    boolean saveString(String key, String value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /*package*/
    boolean saveStringSet(String key, HashSet<String> set) {
        // A null set is refused with false rather than being stored.
        if (set == null) {
            return false;
        }

        SharedPreferences.Editor editor = mPref.edit();
        editor.putStringSet(key, set);
        return editor.commit();
    }

}
