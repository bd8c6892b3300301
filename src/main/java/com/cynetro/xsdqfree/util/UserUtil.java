/*
 * Signs the user out by writing an empty string to each user field PreferencesUtils keeps: id,
 * access token, name, picture and info.
 */
package com.cynetro.xsdqfree.util;

import com.talnodex.common.util.PreferencesUtils;

/**
 * The signed-in user kept in preferences.
 */
public class UserUtil {

    /**
     * 退出登录：清除保存的用户信息
     */
    public static void clearUserInfo() {
        PreferencesUtils.setUserId("");
        PreferencesUtils.setAccessToken("");
        PreferencesUtils.setUserName("");
        PreferencesUtils.setUserPic("");
        PreferencesUtils.setUserInfo("");
    }
}
