/*
 * Stores the user's gender code and a has-been-set flag through PreferencesUtils, which holds all
 * the state here.
 */
package com.talnodex.common.util;

import android.text.TextUtils;

/**
 * 用户性别保存
 */
public class GenderUtil {

    public final static String GENDER_BOY = "1";// 男频标记
    public final static String GENDER_GIRL = "0";// 女频标记
    private final static String USER_GENDER = "userGender";// 用户性别
    public final static String LIKE_ALREADY_SET = "likeAlreadySet";// 是否已经设置过该字段了

    /**
     * Returns an empty string when nothing or an empty value is stored; otherwise it reads the key
     * a second time and returns that value.
     */
    public static String getGender() {
        if (!TextUtils.isEmpty(PreferencesUtils.getString(USER_GENDER))) {
            return PreferencesUtils.getString(USER_GENDER);
        } else {
            return "";
        }
    }

    public static void setGender(String gender) {
        PreferencesUtils.putString(USER_GENDER, gender);
    }

    public static void setUserLike(boolean isLike) {
        PreferencesUtils.putBoolean(LIKE_ALREADY_SET, isLike);
    }

    public static boolean isSetUserLike() {
        // Defaults to false until setUserLike has stored a value.
        return PreferencesUtils.getBoolean(LIKE_ALREADY_SET, false);
    }

}
