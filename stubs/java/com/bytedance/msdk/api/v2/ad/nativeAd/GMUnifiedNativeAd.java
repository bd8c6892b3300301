// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import stub.ads.PlaceholderAd;

import java.util.Collections;
import java.util.List;

/** Stand-in for the GroMore SDK's native loader: every request is filled with one placeholder. */
public class GMUnifiedNativeAd {
    private final Activity activity;
    private final String adUnitId;

    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        List<GMNativeAd> ads = Collections.singletonList(
                new GMNativeAd(activity, adUnitId, slot.getWidth(), slot.getHeight()));
        PlaceholderAd.post(() -> callback.onAdLoaded(ads));
    }
}
