// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import stub.ads.PlaceholderAd;

/** Stand-in for the GroMore SDK's full-screen video: showing plays the placeholder through. */
public class GMFullVideoAd extends GMBaseAd {
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        PlaceholderAd.post(callback::onFullVideoAdLoad);
    }

    /**
     * onSkippedVideo, onVideoError and onFullVideoAdShowFail never fire here, while the real SDK
     * calls them on a skip or failed playback.
     */
    public void showFullAd(Activity activity) {
        PlaceholderAd.play(activity, v -> {
            if (listener != null) {
                listener.onFullVideoAdClick();
            }
        }, () -> {
            if (listener != null) {
                listener.onFullVideoAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(new RewardItem(true));
                listener.onFullVideoAdClosed();
            }
        });
    }
}
