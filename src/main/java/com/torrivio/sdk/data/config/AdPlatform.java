package com.torrivio.sdk.data.config;

/**
 * 广告平台常量类
 */
public class AdPlatform {

    /**
     * 未知平台
     */
    public static final String UNKNOW = "unknow";

    /**
     * 头条广告平台标识
     */
    public static final String CSJ = "csj";
    /**
     * 头条广告平台标识（csjm）
     */
    public static final String CSJM = "csjm";
    /**
     * 广点通平台广告平台标识
     */
    public static final String GDT = "gdt";
    /**
     * 快手平台广告平台标识
     */
    public static final String KW = "kw";

}
