// Stand-in for the GDT ad SDK (com.qq.e): placeholder ads, written for this project.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import stub.ads.PlaceholderAd;

/**
 * Stand-in for the GDT ad SDK's splash ad: the placeholder fills the container and counts down
 * 5 s, ticking each second, then is dismissed; its "×" skips (dismisses) at once.
 */
public class SplashAD {
    private static final long SHOW_MILLIS = 5000;
    private static final long VALID_MILLIS = 30 * 60 * 1000;

    private final SplashADListener listener;
    private View view;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchTimeout) {
        this.listener = listener;
    }

    /** Loads without showing; onADLoaded gets the time the ad stays valid until. */
    public void fetchAdOnly() {
        long expireTimestamp = System.currentTimeMillis() + VALID_MILLIS;
        PlaceholderAd.post(() -> listener.onADLoaded(expireTimestamp));
    }

    public void showAd(ViewGroup container) {
        View ad = PlaceholderAd.dress(new FrameLayout(container.getContext()), 0, 0, v -> listener.onADClicked(), v -> dismiss());
        view = ad;
        PlaceholderAd.fill(container, ad);
        PlaceholderAd.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            tick(ad, SHOW_MILLIS);
        });
    }

    private void tick(View ad, long millisLeft) {
        if (view != ad) {
            return;
        }
        if (millisLeft <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(millisLeft);
        PlaceholderAd.postDelayed(() -> tick(ad, millisLeft - 1000), 1000);
    }

    private void dismiss() {
        if (view == null) {
            return;
        }
        PlaceholderAd.remove(view);
        view = null;
        listener.onADDismissed();
    }
}
