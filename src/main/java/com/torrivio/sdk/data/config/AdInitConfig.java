/*
 * Holds three global mutable flags, each starting false, shared process-wide.
 */
package com.torrivio.sdk.data.config;

/**
 * 各广告平台的初始化状态
 */
public class AdInitConfig {
    public static boolean PLATFORM_CSJ_INIT = false;
    public static boolean PLATFORM_GDT_INIT = false;
    public static boolean PLATFORM_KS_INIT = false;
}
