// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import stub.ads.PlaceholderAd;

/** Stand-in for the GroMore SDK's interstitial: the placeholder over the screen until its "×". */
public class GMInterstitialAd extends GMBaseAd {
    private GMInterstitialAdListener listener;
    private boolean ready;

    public GMInterstitialAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        PlaceholderAd.post(() -> {
            ready = true;
            callback.onInterstitialLoad();
        });
    }

    /** Loaded and not shown yet. */
    public boolean isReady() {
        return ready;
    }

    /**
     * onInterstitialShowFail never fires here, while the real SDK can report a failed show through
     * it.
     */
    public void showAd(Activity activity) {
        ready = false;
        view = PlaceholderAd.view(activity, 0, 0, v -> {
            if (listener != null) {
                listener.onInterstitialAdClick();
            }
        }, v -> {
            PlaceholderAd.remove(view);
            if (listener != null) {
                listener.onInterstitialClosed();
            }
        });
        PlaceholderAd.cover(activity, view);
        PlaceholderAd.post(() -> {
            if (listener != null) {
                listener.onInterstitialShow();
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        ready = false;
    }
}
