// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): placeholder ads, written for this project.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import stub.ads.PlaceholderAd;

import java.util.Map;

/**
 * Stand-in for the CSJ ad SDK's splash ad: a placeholder the size of the slot. Its "×" skips it
 * (close type 1); the placeholder has no small "click-eye" window.
 */
public class CSJSplashAd {
    private final Context context;
    private final AdSlot slot;
    private final Map<String, Object> extraInfo = TTAdNative.extraInfo();
    private SplashAdListener listener;
    private boolean skipHidden;
    private View view;

    CSJSplashAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** Never called: the placeholder has no click-eye window. */
    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    /** Leaves the "×" off; the caller shows its own skip control. */
    public void hideSkipButton() {
        skipHidden = true;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    public View getSplashView() {
        if (view == null) {
            view = PlaceholderAd.view(context, PlaceholderAd.dp(context, slot.expressWidth), PlaceholderAd.dp(context, slot.expressHeight), v -> {
                if (listener != null) {
                    listener.onSplashAdClick(this);
                }
            }, skipHidden ? null : v -> {
                PlaceholderAd.remove(view);
                if (listener != null) {
                    // The placeholder has no countdown, so it closes only through its "×", whereas
                    // a real splash also closes on its own when its time runs out.
                    listener.onSplashAdClose(this, 1);
                }
            });
        }
        return view;
    }

    public void showSplashView(ViewGroup container) {
        PlaceholderAd.fill(container, getSplashView());
        PlaceholderAd.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
    }

    /** No click-eye window, so no size for one. */
    public int[] getSplashClickEyeSizeToDp() {
        return null;
    }

    /**
     * Puts the whole splash view into the container, not a small click-eye view as the real SDK
     * would.
     */
    public void showSplashClickEyeView(ViewGroup container) {
        PlaceholderAd.fill(container, getSplashView());
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClose();

        void onSplashClickEyeClick();
    }
}
