// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): placeholder ads, written for this project.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import stub.ads.PlaceholderAd;

import java.util.Map;

/** Stand-in for the CSJ ad SDK's full-screen video: showing plays the placeholder through. */
public class TTFullScreenVideoAd {
    private final Map<String, Object> extraInfo = TTAdNative.extraInfo();
    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    public void showFullScreenVideoAd(Activity activity) {
        PlaceholderAd.play(activity, v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }, () -> {
            // Show, complete and close fire together once the placeholder finishes, and
            // onSkippedVideo is never called; the real SDK reports these as playback goes.
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onAdClose();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
