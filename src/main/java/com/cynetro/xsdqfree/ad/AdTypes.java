/*
 * These are boxed Integer constants. Compare them with equals, because == between Integer objects
 * compares references.
 */
package com.cynetro.xsdqfree.ad;

/**
 * Ad network/format codes as the remote config gives them (adType of a zone).
 */
public class AdTypes {
    public static final Integer CSJ = 0;//穿山甲
    public static final Integer GDT = 1;//广点通
    public static final Integer CSJ_FULL_VIDEO = 2;//穿山甲全屏视频
    public static final Integer CSJ_Native = 3;//穿山甲原生
}
