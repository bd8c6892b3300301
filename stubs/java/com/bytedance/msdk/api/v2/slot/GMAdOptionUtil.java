// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api.v2.slot;

/** Stand-in for the GroMore SDK's per-network slot options; the placeholder ignores them. */
public class GMAdOptionUtil {

    public static GMAdSlotGDTOption.Builder getGMAdSlotGDTOption() {
        return new GMAdSlotGDTOption.Builder();
    }

    public static GMAdSlotBaiduOption.Builder getGMAdSlotBaiduOption() {
        return new GMAdSlotBaiduOption.Builder();
    }

    /** AdMob is not mediated here, so it has no options. */
    public static Object getAdmobNativeAdOptions() {
        return null;
    }
}
