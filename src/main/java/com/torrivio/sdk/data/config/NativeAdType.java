/*
 * Integer constants that classify a native ad by click interaction and by creative material; 0
 * means unknown in both groups.
 */
package com.torrivio.sdk.data.config;

public class NativeAdType {
    /**
     * Values for how a click on the ad is handled.
     */
    public static class InteractionType {
        public static final int UNKNOWN = 0;
        /**
         * 应用下载
         */
        public static final int DOWNLOAD = 1;
        /**
         * H5 网页
         */
        public static final int H5 = 2;
    }

    /**
     * Values for the creative's media form.
     */
    public static class MaterialType {
        public static final int UNKNOWN = 0;
        /**
         * 视频
         */
        public static final int VIDEO = 1;
        /**
         * 图文
         */
        public static final int IMAGE = 2;
    }
}
