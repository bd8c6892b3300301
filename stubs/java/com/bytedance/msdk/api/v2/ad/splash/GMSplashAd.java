// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.TTNetworkRequestInfo;
import com.bytedance.msdk.api.v2.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import stub.ads.PlaceholderAd;

/** Stand-in for the GroMore SDK's splash ad: the placeholder fills the container; its "×" skips. */
public class GMSplashAd extends GMBaseAd {
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, TTNetworkRequestInfo requestInfo, GMSplashAdLoadCallback callback) {
        // Ignores the slot and request info and always reports load success after a post, while
        // the real SDK fetches an ad and can report a failure or a timeout.
        PlaceholderAd.post(callback::onSplashAdLoadSuccess);
    }

    public void showAd(ViewGroup container) {
        view = PlaceholderAd.view(activity, 0, 0, v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, v -> {
            PlaceholderAd.remove(view);
            if (listener != null) {
                listener.onAdSkip();
            }
        });
        PlaceholderAd.fill(container, view);
        PlaceholderAd.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
    }
}
