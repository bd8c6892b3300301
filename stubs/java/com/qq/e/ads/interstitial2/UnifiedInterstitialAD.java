// Stand-in for the GDT ad SDK (com.qq.e): placeholder ads, written for this project.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import stub.ads.PlaceholderAd;

/**
 * Stand-in for the GDT ad SDK's interstitial. A plain one shows the placeholder over the screen
 * until its "×"; a full-screen one is a video (pattern 2) that plays through when shown.
 */
public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean fullScreen;
    private View view;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    /**
     * This always reports a received ad and never calls onNoAD; the GDT SDK fetches one for posId
     * and calls onNoAD when none fills.
     */
    public void loadAD() {
        fullScreen = false;
        PlaceholderAd.post(listener::onADReceive);
    }

    public void loadFullScreenAD() {
        fullScreen = true;
        PlaceholderAd.post(listener::onADReceive);
    }

    /** 1: image, 2: video. */
    public int getAdPatternType() {
        return fullScreen ? 2 : 1;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void show(Activity activity) {
        view = PlaceholderAd.dress(new FrameLayout(activity), 0, 0, v -> listener.onADClicked(), v -> {
            PlaceholderAd.remove(view);
            listener.onADClosed();
        });
        PlaceholderAd.cover(activity, view);
        PlaceholderAd.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void showFullScreenAD(Activity activity) {
        PlaceholderAd.play(activity, v -> listener.onADClicked(), () -> {
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoComplete();
            }
            listener.onADClosed();
        });
    }

    public void destroy() {
        PlaceholderAd.remove(view);
        mediaListener = null;
    }
}
