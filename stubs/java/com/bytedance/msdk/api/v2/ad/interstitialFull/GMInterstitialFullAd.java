// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import stub.ads.PlaceholderAd;

/** Stand-in for the GroMore SDK's full-screen interstitial: showing plays the placeholder through. */
public class GMInterstitialFullAd extends GMBaseAd {
    private GMInterstitialFullAdListener listener;
    private boolean ready;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        PlaceholderAd.post(() -> {
            ready = true;
            callback.onInterstitialFullAdLoad();
        });
    }

    /** Loaded and not shown yet. */
    public boolean isReady() {
        return ready;
    }

    /**
     * onSkippedVideo, onVideoError and onInterstitialFullShowFail never fire here, unlike the real
     * SDK on a skip or failure.
     */
    public void showAd(Activity activity) {
        ready = false;
        PlaceholderAd.play(activity, v -> {
            if (listener != null) {
                listener.onInterstitialFullClick();
            }
        }, () -> {
            if (listener != null) {
                listener.onInterstitialFullShow();
                listener.onVideoComplete();
                listener.onRewardVerify(new RewardItem(true));
                listener.onInterstitialFullClosed();
            }
        });
    }

    /** No network served the placeholder. */
    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    /**
     * Always "0" here, where the real SDK gives the ad's eCPM price.
     */
    public String getPreEcpm() {
        return "0";
    }

    @Override
    public void destroy() {
        super.destroy();
        ready = false;
    }
}
