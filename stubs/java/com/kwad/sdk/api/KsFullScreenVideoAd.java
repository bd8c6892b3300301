// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): placeholder ads, written for this project.
package com.kwad.sdk.api;

import android.app.Activity;

import stub.ads.PlaceholderAd;

/** Stand-in for the Kuaishou ad SDK's full-screen video: showing plays the placeholder through. */
public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        PlaceholderAd.play(activity, v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, () -> {
            if (listener != null) {
                // Start, end and dismiss fire together once the placeholder has played through,
                // and the config is ignored; the real SDK reports start when playback begins.
                listener.onVideoPlayStart();
                listener.onVideoPlayEnd();
                listener.onPageDismiss();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
