// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api.v2.ad.nativeAd;

/** Stand-in for the GroMore SDK's native ad listener. */
public interface GMNativeAdListener {
    void onAdClick();

    void onAdShow();
}
