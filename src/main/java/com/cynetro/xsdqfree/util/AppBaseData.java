/*
 * Static wrappers over GenderUtil and PreferencesUtils for the reading preference and the splash
 * mark.
 */
package com.cynetro.xsdqfree.util;

import android.content.Context;

import com.talnodex.common.util.GenderUtil;
import com.talnodex.common.util.PreferencesUtils;

/**
 * The user's reading preference (gender, kept by GenderUtil) and first-launch marks.
 */
public class AppBaseData {

    /**
     * Preference key that setSplashFirstShow sets to true.
     */
    private static final String SPLASH_FIRST_SHOW = "splashFirstShow";

    /**
     * 1 男生，0 女生，-1 未设置
     */
    public static int getGender(Context context) {
        String gender = GenderUtil.getGender();
        // Compared against the constants, with equals called on them, so an empty, null or unknown
        // value gives -1.
        if (GenderUtil.GENDER_BOY.equals(gender)) {
            return 1;
        } else if (GenderUtil.GENDER_GIRL.equals(gender)) {
            return 0;
        }
        return -1;
    }

    /**
     * "1" 男生，"0" 女生，"" 未设置
     */
    public static String getGenderStr(Context context) {
        // Returns the stored value as it is, without the mapping getGender applies.
        return GenderUtil.getGender();
    }

    /**
     * 用户是否已选择过阅读偏好
     */
    public static boolean getGenderSelect(Context context) {
        return GenderUtil.isSetUserLike();
    }

    /**
     * 记录开屏广告已执行过
     */
    public static void setSplashFirstShow(Context context) {
        PreferencesUtils.putBoolean(SPLASH_FIRST_SHOW, true);
    }
}
