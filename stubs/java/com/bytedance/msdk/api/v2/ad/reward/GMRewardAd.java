// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import stub.ads.PlaceholderAd;

/** Stand-in for the GroMore SDK's reward video: showing plays the placeholder through and rewards. */
public class GMRewardAd extends GMBaseAd {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /** The placeholder offers no second play, so this listener is never called. */
    public void setRewardPlayAgainListener(GMRewardedAdListener listener) {
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        PlaceholderAd.post(callback::onRewardVideoAdLoad);
    }

    /**
     * The play always ends with onRewardVerify(true); onSkippedVideo and the failure callbacks
     * never fire here, while the real SDK can report them.
     */
    public void showRewardAd(Activity activity) {
        PlaceholderAd.play(activity, v -> {
            if (listener != null) {
                listener.onRewardClick();
            }
        }, () -> {
            if (listener != null) {
                listener.onRewardedAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(new RewardItem(true));
                listener.onRewardedAdClosed();
            }
        });
    }
}
