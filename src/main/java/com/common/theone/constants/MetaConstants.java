package com.common.theone.constants;

/**
 * SDK参数
 */
public class MetaConstants {

    /**
     * 友盟渠道参数
     */
    public static final String UMENG_CHANNEL= "UMENG_CHANNEL";
    /**
     * 公钥
     */
    public static final String THEOTHE_APP_PUBLICKEY= "THEOTHE_APP_PUBLICKEY";

    /**
     * 私钥
     */
    public static final String THEOTHE_APP_PRIVATEKEY= "THEOTHE_APP_PRIVATEKEY";
    /**
     * 平台公钥
     */
    public static final String THEOTHE_PLATFROM_PUBLICKEY= "THEOTHE_PLATFROM_PUBLICKEY";
    /**
     * 盐值
     */
    public static final String THEOTHE_APP_SECRETSALT= "THEOTHE_APP_SECRETSALT";
    /**
     * 产品Id
     */
    public static final String THEOTHE_PRODUCT_ID= "THEOTHE_PRODUCT_ID";
    /**
     * 马甲Id
     */
    public static final String THEOTHE_VEST_ID= "THEOTHE_VEST_ID";
    /**
     * 请求地址
     */
    public static final String THEONTHE_BASE_URL= "THEONTHE_BASE_URL";

    /**
     * device_token
     */
    public static final String DEVICE_TOKEN_KEY= "DEVICE_TOKEN_KEY";
}
