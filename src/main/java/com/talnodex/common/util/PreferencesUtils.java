package com.talnodex.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static holder for one SharedPreferences file; every accessor reads or writes through the single
 * instance that init stores.
 */
public class PreferencesUtils {

    /**
     * File name passed to getSharedPreferences; changing it points every accessor at a different,
     * empty file and existing values stop being read.
     */
    private static String SHARED_PREFERENCES_NAME = "ddmhbook";

    private static SharedPreferences mPreferences;

    /**
     * Only static members; the constructor throws so even reflective instantiation fails.
     */
    private PreferencesUtils() {
        throw new AssertionError();
    }

    /**
     * Must run before any other method here; until then mPreferences is null and every put method
     * throws NullPointerException.
     */
    public static void init(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app's uid. Calling init again replaces
        // the instance, which is harmless for the same name.
        mPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * put string preferences
     *
     * @param key   The name of the preference to modify
     * @param value The new value for the preference
     * @return True if the new values were successfully written
     *         to persistent storage.
     */
    public static boolean putString(String key, String value) {
        // Each put opens its own editor, so writing several keys costs one disk write per key
        // rather than one batch.
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread and returns false if the write failed;
        // callers that ignore the result lose that signal.
        return editor.commit();
    }

    /**
     * get string preferences
     *
     * @param key The name of the preference to retrieve
     * @return The preference value if it exists, or null.
     * @see #getString(String, String)
     */
    public static String getString(String key) {
        // A missing key yields null here, unlike getUserId and similar helpers below that default
        // to the empty string.
        return getString(key, null);
    }

    /**
     * get string preferences
     *
     * @param key          The name of the preference to retrieve
     * @param defaultValue Value to return if this preference does not exist
     * @return The preference value if it exists and can be read, or defaultValue.
     */
    public static String getString(String key, String defaultValue) {
        // The catch also swallows ClassCastException when the key holds another type, and the
        // NullPointerException thrown before init, so reads never throw.
        try {
            return mPreferences.getString(key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * put int preferences
     *
     * @param key   The name of the preference to modify
     * @param value The new value for the preference
     * @return True if the new values were successfully written
     *         to persistent storage.
     */
    public static boolean putInt(String key, int value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    /**
     * get int preferences
     *
     * @param key The name of the preference to retrieve
     * @return The preference value if it exists, or -1.
     * @see #getInt(String, int)
     */
    public static int getInt(String key) {
        // -1 doubles as "absent", so a stored -1 can't be told apart from a missing key.
        return getInt(key, -1);
    }

    /**
     * get int preferences
     *
     * @param key          The name of the preference to retrieve
     * @param defaultValue Value to return if this preference does not exist
     * @return The preference value if it exists and can be read, or defaultValue.
     */
    public static int getInt(String key, int defaultValue) {
        try {
            return mPreferences.getInt(key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * put long preferences
     *
     * @param key   The name of the preference to modify
     * @param value The new value for the preference
     * @return True if the new values were successfully written
     *         to persistent storage.
     */
    public static boolean putLong(String key, long value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * get long preferences
     *
     * @param key The name of the preference to retrieve
     * @return The preference value if it exists, or -1.
     * @see #getLong(String, long)
     */
    public static long getLong(String key) {
        // As with getInt, a stored -1 looks the same as a missing key.
        return getLong(key, -1);
    }

    /**
     * get long preferences
     *
     * @param key          The name of the preference to retrieve
     * @param defaultValue Value to return if this preference does not exist
     * @return The preference value if it exists and can be read, or defaultValue.
     */
    public static long getLong(String key, long defaultValue) {
        try {
            return mPreferences.getLong(key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * put float preferences
     *
     * @param key   The name of the preference to modify
     * @param value The new value for the preference
     * @return True if the new values were successfully written
     *         to persistent storage.
     */
    public static boolean putFloat(String key, float value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /**
     * get float preferences
     *
     * @param key The name of the preference to retrieve
     * @return The preference value if it exists, or -1.
     * @see #getFloat(String, float)
     */
    public static float getFloat(String key) {
        // As with getInt, a stored -1 looks the same as a missing key.
        return getFloat(key, -1);
    }

    /**
     * get float preferences
     *
     * @param key          The name of the preference to retrieve
     * @param defaultValue Value to return if this preference does not exist
     * @return The preference value if it exists and can be read, or defaultValue.
     */
    public static float getFloat(String key, float defaultValue) {
        try {
            return mPreferences.getFloat(key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * put boolean preferences
     *
     * @param key   The name of the preference to modify
     * @param value The new value for the preference
     * @return True if the new values were successfully written
     *         to persistent storage.
     */
    public static boolean putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * get boolean preferences, default is false
     *
     * @param key The name of the preference to retrieve
     * @return The preference value if it exists, or false.
     * @see #getBoolean(String, boolean)
     */
    public static boolean getBoolean(String key) {
        // A missing key reads as false, so a stored false and an absent key look the same.
        return getBoolean(key, false);
    }

    /**
     * get boolean preferences
     *
     * @param key          The name of the preference to retrieve
     * @param defaultValue Value to return if this preference does not exist
     * @return The preference value if it exists and can be read, or defaultValue.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        try {
            return mPreferences.getBoolean(key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }


    public static String getUserId() {
        // Empty string, not null, when no user id has been saved.
        return PreferencesUtils.getString("userId", "");
    }

    public static void setUserId(String userId) {
        PreferencesUtils.putString("userId", userId);
    }

    public static boolean getNewUserFlag() {
        return PreferencesUtils.getBoolean("newUserFlag");
    }

    public static void setNewUserFlag(boolean isNew) {
        PreferencesUtils.putBoolean("newUserFlag", isNew);
    }

    public static boolean getMarketOpenAppFlag() {
        // Defaults to true, so this is on until something explicitly stores false.
        return PreferencesUtils.getBoolean("MarketingFlagOpenApp", true);
    }

    public static void setMarketOpenAppFlag(boolean openApp) {
        PreferencesUtils.putBoolean("MarketingFlagOpenApp", openApp);
    }

    public static boolean getReceiveFlag() {
        return PreferencesUtils.getBoolean("receiveFlag");
    }

    public static void setReceiveFlag(boolean isNew) {
        PreferencesUtils.putBoolean("receiveFlag", isNew);
    }

    public static String getAccessToken() {
        // Returns null, not "", when no token is stored; callers must null-check.
        return PreferencesUtils.getString("accessToken");
    }

    public static void setAccessToken(String token) {
        PreferencesUtils.putString("accessToken", token);
    }

    public static String getUserPic() {
        return PreferencesUtils.getString("userPic", "");
    }

    public static void setUserPic(String userPic) {
        PreferencesUtils.putString("userPic", userPic);
    }

    public static String getUserName() {
        return PreferencesUtils.getString("userName", "");
    }

    public static void setUserName(String userName) {
        PreferencesUtils.putString("userName", userName);
    }

    public static boolean isShow() {
        return PreferencesUtils.getBoolean("isShow", true);
    }

    public static void setIsShow(boolean isShow) {
        PreferencesUtils.putBoolean("isShow", isShow);
    }

    /**
     * No setter exists here for "ISFIRST", so this returns true unless another class writes the
     * key.
     */
    public static boolean isFrist() {
        return PreferencesUtils.getBoolean("ISFIRST", true);
    }

    /**
     * Like "ISFIRST", "PAY" has no setter in this class and defaults to true.
     */
    public static boolean payisShow() {
        return PreferencesUtils.getBoolean("PAY", true);
    }

    public static boolean getNewH5Activity() {
        return PreferencesUtils.getBoolean("isNewActivity", false);
    }

    public static void setNewH5Activity(boolean isShow) {
        PreferencesUtils.putBoolean("isNewActivity", isShow);
    }

    public static boolean getShowTask() {
        return PreferencesUtils.getBoolean("isShowTask", false);
    }

    public static void setShowTask(boolean isShow) {
        PreferencesUtils.putBoolean("isShowTask", isShow);
    }

    public static int getMainShowSelect() {
        // Default selection index is 1, not 0.
        return PreferencesUtils.getInt("mainShowSelect", 1);
    }

    public static void setMainShowSelect(int selectIndex) {
        PreferencesUtils.putInt("mainShowSelect", selectIndex);
    }

    public static boolean getShowBsNewUser() {
        return PreferencesUtils.getBoolean("isShowBSNewUser", true);
    }

    public static void setShowBsNewUser(boolean isShow) {
        PreferencesUtils.putBoolean("isShowBSNewUser", isShow);
    }

    public static void setUserInfo(String userInfo){
        PreferencesUtils.putString("userInfo",userInfo);
    }
    public static String getUserInfo(){
        return PreferencesUtils.getString("userInfo", "");
    }

    public static boolean isShowSearchInsert() {
        return PreferencesUtils.getBoolean("showSearchInsert", true);
    }
    /**
     * One-way switch: it only ever stores false, and no method here turns it back on.
     */
    public static void setShowSearchInsert() {
        PreferencesUtils.putBoolean("showSearchInsert", false);
    }


    /**
     * Read-then-write is not atomic; two threads calling at once can lose an increment. Starts
     * from 0 when the key is missing.
     */
    public static void saveOpenBookVideoCount() {
        PreferencesUtils.putInt("open_book_video_count", getOpenBookVideoCount() + 1);
    }
    public static int getOpenBookVideoCount() {
        return PreferencesUtils.getInt("open_book_video_count",0);
    }

    public static boolean getOneEnter() {
        return PreferencesUtils.getBoolean("oneEnter", false);
    }
    public static void setOneEnter(boolean one) {
        PreferencesUtils.putBoolean("oneEnter", one);
    }



}
