/*
 * Thin wrapper over one private SharedPreferences file. getHelper builds a single shared instance
 * from the first context passed, and each typed getter and save method maps straight onto that
 * file. Objects are stored as Gson JSON strings through saveObject and read back with getObject.
 * Every write uses commit(), so it finishes synchronously and returns whether it reached storage.
 */
package com.torrivio.sdk.data.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashSet;

/**
 * SPHelper is a helper class for Shared preferences,
 * this class contains helper method for accessing, saving and clearing the SP.
 */

public class SPHelper {
    private static final String SHARED_PREF_NAME = "TheOneAdData";
    private static SPHelper mHelper;
    private SharedPreferences mPref;

    /**
     * The context from the first call is the one kept; later calls return the cached helper and
     * ignore their argument.
     */
    static SPHelper getHelper(Context context) {
        if (mHelper == null) {
            mHelper = new SPHelper(context);
        }
        return mHelper;
    }

    private SPHelper(Context context) {
        // Opening through the application context keeps the helper from referencing a short-lived
        // caller context.
        mPref = context.getApplicationContext().getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     *   delete all data in sp
     */
    void clearData() {
        // Removes every key in this file, including the values PreferencesManager keeps, and
        // blocks until the change is written.
        mPref.edit().clear().commit();
    }

    boolean getBoolean(String key, boolean def) {
        // Like the other typed getters, this throws ClassCastException if the key holds a value of
        // another type.
        return mPref.getBoolean(key, def);
    }

    float getFloat(String key, float def) {
        return mPref.getFloat(key, def);
    }

    int getInt(String key, int def) {
        return mPref.getInt(key, def);
    }

    long getLong(String key, long def) {
        return mPref.getLong(key, def);
    }

    public <T> T getObject(String key, Class<T> clazz) {
        String objectStr = getString(key, null);
        // A missing key or an empty string returns null without calling Gson; text that Gson
        // cannot parse also yields null through the catch below.
        if (TextUtils.isEmpty(objectStr)) {
            return null;
        }
        try {
            return new Gson().fromJson(objectStr, clazz);
        } catch (Exception ignored) {
        }
        return null;
    }

    String getString(String key, String def) {
        return mPref.getString(key, def);
    }

    HashSet<String> getStringSet(String key) {
        return (HashSet<String>) mPref.getStringSet(key, new HashSet<String>());
    }

    boolean saveBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = mPref.edit();
        edit.putBoolean(key, value);
        // commit() writes synchronously; false means the change was not persisted.
        return edit.commit();
    }

    boolean saveFloat(String key, float value) {
        SharedPreferences.Editor edit = mPref.edit();
        edit.putFloat(key, value);
        return edit.commit();
    }

    boolean saveInt(String key, int value) {
        SharedPreferences.Editor edit = mPref.edit();
        edit.putInt(key, value);
        return edit.commit();
    }

    boolean saveLong(String key, long value) {
        SharedPreferences.Editor edit = mPref.edit();
        edit.putLong(key, value);
        return edit.commit();
    }

    public boolean saveObject(String key, Object object) {
        Gson gson = new Gson();
        // A null object serializes to the text "null", which getObject reads back as null.
        String objectStr = gson.toJson(object);
        return saveString(key, objectStr);
    }

    boolean saveString(String key, String value) {
        SharedPreferences.Editor edit = mPref.edit();
        edit.putString(key, value);
        return edit.commit();
    }

    boolean saveStringSet(String key, HashSet<String> set) {
        // A null set writes nothing and reports failure rather than storing an empty set.
        if (set == null) {
            return false;
        }
        SharedPreferences.Editor edit = mPref.edit();
        edit.putStringSet(key, set);
        return edit.commit();
    }
}
