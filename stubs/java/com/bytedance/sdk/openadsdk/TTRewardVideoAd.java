// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): placeholder ads, written for this project.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import stub.ads.PlaceholderAd;

import java.util.Map;

/** Stand-in for the CSJ ad SDK's reward video: showing plays the placeholder through and rewards. */
public class TTRewardVideoAd {
    private final Map<String, Object> extraInfo = TTAdNative.extraInfo();
    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The placeholder offers no second play, so this listener is never called. */
    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    public void showRewardVideoAd(Activity activity) {
        PlaceholderAd.play(activity, v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }, () -> {
            if (listener != null) {
                // All of these callbacks, onAdShow included, fire together only once the
                // placeholder has played through, and the reward is always verified with fixed
                // values; the real SDK calls onAdShow when the ad appears and reports the slot's
                // reward.
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(true, 1, "", 0, "");
                listener.onRewardArrived(true, 0, new Bundle());
                listener.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
