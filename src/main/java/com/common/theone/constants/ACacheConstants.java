/*
 * Holds the string keys under which the SDK caches its values: base URL, product and vest ids,
 * debug flag, key material names, and cached models such as ad, pre-ad, login, recommend, VIP,
 * update and order data. Callers read and write the cache through these keys, so two constants
 * must never share a value or one entry would overwrite the other.
 */
package com.common.theone.constants;

/**
 *  Cache 的key
 */
public class ACacheConstants {

    /**
     * These first fields are not final, so any code can reassign them at runtime, and every later
     * read then uses the new key.
     */
    public static String BASE_URL = "baseUrl";
    public static String PRODUCT_ID = "productId";
    public static String VEST_ID = "vestId";
    public static String Is_Debug = "isDebug";
    /**
     * TRUE and FALSE are values rather than keys: the text forms of a boolean flag.
     */
    public static String TRUE = "true";
    public static String FALSE = "false";
    public static String APP_SECRET_SALT = "appSecretSalt";
    public static String APP_PUBLIC_KEY = "appPublicKey";
    /**
     * THEONE_APP_PUBLIC_KEY and APP_PUBLIC_KEY have different text, so they name separate cache
     * entries.
     */
    public static String THEONE_APP_PUBLIC_KEY = "theone_app_public_key";
    /**
     * app合作方私钥
     */
    public static String THEONE_APP_PRIVATE_KEY = "theone_app_private_key";

    /**
     * 广告配置
     */
    public static final String AD_CONFIG_MODEL = "adConfig";

    /**
     * 广告预配置
     */
    public static final String AD_PRE_CONFIG_MODEL = "preAdConfig";

    /**
     * 用户登录数据
     */
    public static final String AD_USER_LOGIN_MODEL = "userLogin";

    /**
     * 推荐位配置
     */
    public static final String RECOMMEND_MODEL = "recommend";
    /**
     * VIP配置
     */
    public static final String VIP_CONFIG_MODEL = "vipConfig";


    public static final String TT_TIME = "tt_time";



    /**
     * 手机号归属地信息
     */
    public static final String Mobile_Address_Model = "mobileAddressModel";
    /**
     * 提交反馈-反馈类型列表
     */
    public static final String Feedback_Type_List = "feedbackListType";
    /**
     *  设备信息
     */
    public static final String Virtual_Info_MODEL = "virtualInfo";
    /**
     *  开始点击位置
     */
    public static final String SDK_START_POSITION = "sdk_startPos";

    /**
     *  保存用户自定义的 sdk_clickBtnTime
     */
    public static final String SDK_CLICK_BTN_TIME = "sdk_clickBtnTime";

    /**
     *  自然增长的数字
     */
    public static final String SDK_INCREASE_NUMBER = "sdk_increase_number";

    /**
     * 无障碍采样数据
     */
    public static final String ACCESSIBILITY_COLLECT = "accessibilityCollect";

    /**
     *
     * 设备采样数据
     */
    public static final String DEVICE_COLLECT = "deviceCollect";
    /**
     *
     * 无障碍采样数据Md5
     */
    public static final String ACCESSIBILITY_MD5 = "accessibilityCollectMd5";
    /**
     *
     * 设备采样数据
     */
    public static final String DEVICE_COLLECT_INFO = "deviceCollectInfo";
    /**
     * 无障碍无数据
     */
    public static final String ACCESSIBILITY_NO_DATA = "accessibilityNoData";
    /**
     * 无障碍服务名称的列表
     */
    public static final String ACCESSIBILITY_SERVICE_LIST = "accessibilityServiceList";

    /**
     * wifi列表信息
     */
    public static final String WIFI_CHECK = "deviceWifi";

    /**
     * 更新Apk信息
     */
    public static final String UPDATE_APK_MODEL = "updateApk";
    /**
     * 订单信息
     */
    public static final String ORDER_MODEL = "orderModel";
}
