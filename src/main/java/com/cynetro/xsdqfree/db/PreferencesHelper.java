/*
 * Singleton over one private SharedPreferences file. Every setter writes with apply, so the next
 * getter sees the value at once while the disk write finishes in the background. Keys ending in an
 * underscore are prefixes with the book id appended, giving one entry per book. Getters return a
 * fixed default for a key never written: 1 for the sort, null for times kept as text, -1 for
 * timestamps and false for the flag.
 */
package com.cynetro.xsdqfree.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.cynetro.xsdqfree.App;

/**
 * The app's own settings: shelf sort order, ad-free end times (global and per book, as
 * "yyyy-MM-dd HH:mm:ss") and the second timestamps of the once-a-day dialogs (-1 = never).
 */
public class PreferencesHelper {

    private static final String NAME = "xsdq_settings";
    private static final String BOOKCASE_SORT = "bookcase_sort";
    private static final String EXPIRES_TIME = "expires_time";
    private static final String HOME_DIALOG_TIME = "home_dialog_time";
    private static final String FIRST_OPEN_APP = "first_open_app";
    /**
     * Prefix key: a book with id "abc" is stored under show_remove_dialog_time_abc.
     */
    private static final String SHOW_REMOVE_DIALOG_TIME = "show_remove_dialog_time_";
    private static final String CLOSE_REMOVE_AD = "close_remove_ad";
    private static final String REMOVE_READ_AD_TIME = "remove_read_ad_time_";
    private static final String UNLOCK_NUM = "unlock_num";

    private static PreferencesHelper sInstance;
    private SharedPreferences mPreferences;

    private PreferencesHelper() {
        mPreferences = App.context().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesHelper getInstance() {
        if (sInstance == null) {
            sInstance = new PreferencesHelper();
        }
        return sInstance;
    }

    /**
     * 书架排序：0 手动，1 最近阅读（默认），2 阅读最多，3 书名
     */
    public int getBookcaseSort() {
        // The default of 1 gives a user who never chose the latest-read order, which matches
        // DBManger.loadBookTbOrderLatestRead.
        return mPreferences.getInt(BOOKCASE_SORT, 1);
    }

    public void setBookcaseSort(int sort) {
        mPreferences.edit().putInt(BOOKCASE_SORT, sort).apply();
    }

    public String getExpiresTime() {
        // null means no global end time has been stored, so callers must check for it before
        // parsing.
        return mPreferences.getString(EXPIRES_TIME, null);
    }

    public void setExpiresTime(String time) {
        mPreferences.edit().putString(EXPIRES_TIME, time).apply();
    }

    public long getHomeDialogTime() {
        return mPreferences.getLong(HOME_DIALOG_TIME, -1);
    }

    public void setHomeDialogTime(long time) {
        mPreferences.edit().putLong(HOME_DIALOG_TIME, time).apply();
    }

    public long getFirstOpenApp() {
        return mPreferences.getLong(FIRST_OPEN_APP, -1);
    }

    public void setFirstOpenApp(long time) {
        mPreferences.edit().putLong(FIRST_OPEN_APP, time).apply();
    }

    public long getShowRemoveDialogTime(String bookId) {
        // A null bookId becomes the text "null" in the key, so all such calls share one entry.
        return mPreferences.getLong(SHOW_REMOVE_DIALOG_TIME + bookId, -1);
    }

    public void setShowRemoveDialogTime(String bookId, long time) {
        mPreferences.edit().putLong(SHOW_REMOVE_DIALOG_TIME + bookId, time).apply();
    }

    public boolean getCloseRemoveAd() {
        return mPreferences.getBoolean(CLOSE_REMOVE_AD, false);
    }

    public void setCloseRemoveAd(boolean close) {
        mPreferences.edit().putBoolean(CLOSE_REMOVE_AD, close).apply();
    }

    public String getRemoveReadAdTime(String bookId) {
        // Same prefix scheme as the dialog time; null when this book has no stored end time.
        return mPreferences.getString(REMOVE_READ_AD_TIME + bookId, null);
    }

    public void setRemoveReadAdTime(String bookId, String time) {
        mPreferences.edit().putString(REMOVE_READ_AD_TIME + bookId, time).apply();
    }

    public void setUnlockNum(int num) {
        mPreferences.edit().putInt(UNLOCK_NUM, num).apply();
    }
}
