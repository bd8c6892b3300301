/*
 * Package-private wrapper over the private SharedPreferences file "TheOneData", created once from
 * the application context and reused afterwards. The put methods write synchronously with commit
 * and return its success flag.
 */
package com.ixmebex.analytics.config;

import android.content.Context;
import android.content.SharedPreferences;

class PreferenceStore {

    private static PreferenceStore instance;
    private SharedPreferences prefs;

    private PreferenceStore(Context context) {
        // Using the application context keeps this singleton from holding on to a shorter-lived
        // Activity context.
        prefs = context.getApplicationContext().getSharedPreferences("TheOneData", Context.MODE_PRIVATE);
    }

    /**
     * Not synchronized, and the context passed on later calls is ignored once the instance exists.
     */
    static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    int getInt(String attr, int defaultValue) {
        return prefs.getInt(attr, defaultValue);
    }

    String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    boolean putInt(String attr, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(attr, value);
        return editor.commit();
    }

    boolean putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        return editor.commit();
    }
}
