// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): placeholder ads, written for this project.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import stub.ads.PlaceholderAd;

/** Stand-in for the Kuaishou ad SDK's interstitial: the placeholder over the screen until its "×". */
public class KsInterstitialAd {
    private AdInteractionListener listener;
    private View view;

    KsInterstitialAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The config is ignored and no video callbacks ever fire here; the real SDK reports a video
     * interstitial's playback through them.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        view = PlaceholderAd.view(activity, 0, 0, v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, v -> {
            PlaceholderAd.remove(view);
            if (listener != null) {
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
        PlaceholderAd.cover(activity, view);
        PlaceholderAd.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
