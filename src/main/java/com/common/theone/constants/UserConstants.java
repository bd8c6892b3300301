/*
 * Holds user-related preference keys (token, user id, name, picture, device and Android ids,
 * privacy links and flags, last active time) plus a few mutable runtime values.
 */
package com.common.theone.constants;

public class UserConstants {

    public static String PHONE_TYPE = "android";

    /**
     * DEVICE_ID and TT are values, not keys; they start empty and, being non-final, can be
     * reassigned by any code.
     */
    public static String DEVICE_ID = "";

    /**
     * token
     */
    public static final String ACCESS_TOKEN = "accessToken";

    public static final String USER_ID = "userId";

    /**
     * 获取 userToken
     */
    public static final String USER_TOKEN = "USER_TOKEN";


    /**
     * 用户名
     */
    public static final String USER_NAME = "userName";

    /**
     * 头像图标
     */
    public static final String USER_PIC = "userPic";
    /**
     * 设备Id
     */
    public static final String PREFS_DEVICE_ID = "device_id";
    /**
     * 安卓androidid
     */
    public static final String ANDROID_ID = "android_id";
    /**
     * 是否隐藏隐私弹窗
     */
    public static final String HIDE_PRIVATE_DIALOG = "hidePrivateDialog";
    /**
     * 隐私协议链接
     */
    public static final String PRIVATE_URL = "private_url";
    /**
     * 用户协议链接
     */
    public static final String USER_AGREEMENT_URL = "user_agreement_url";
    /**
     * 隐私政策提示文字
     */
    public static final String INDEX_PRIVATE_TXT = "index_private_txt";
    /**
     * 应用最后活跃时间
     */
    public static final String APP_LAST_ACTIVE_TIME = "APP_LAST_ACTIVE_TIME";

    public static String TT = "";

}
