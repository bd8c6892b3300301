// Stand-in for the GDT ad SDK (com.qq.e): placeholder ads, written for this project.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import stub.ads.PlaceholderAd;

/** Stand-in for the GDT ad SDK's banner: loading makes the view the placeholder; the caller places it. */
public class UnifiedBannerView extends FrameLayout {
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    /** One placeholder, so a refresh shows the same. */
    public void setRefresh(int refreshSeconds) {
    }

    /**
     * The posId is never used and onNoAD and onADLeftApplication are never called here; the GDT
     * SDK fetches a banner and reports a failed fill through onNoAD.
     */
    public void loadAD() {
        if (getChildCount() == 0) {
            PlaceholderAd.dress(this, 0, 0, v -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            }, v -> {
                if (listener != null) {
                    listener.onADClosed();
                }
            });
            PlaceholderAd.onShown(this, () -> {
                if (listener != null) {
                    listener.onADExposure();
                }
            });
        }
        PlaceholderAd.post(() -> {
            if (listener != null) {
                listener.onADReceive();
            }
        });
    }

    public void destroy() {
        PlaceholderAd.remove(this);
        removeAllViews();
        listener = null;
    }
}
