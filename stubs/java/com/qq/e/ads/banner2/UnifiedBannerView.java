// Stand-in for the GDT ad SDK (com.qq.e): placeholder ads, written for this project.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.StubAd;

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

    public void loadAD() {
        if (getChildCount() == 0) {
            StubAd.dress(this, 0, 0, v -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            }, v -> {
                if (listener != null) {
                    listener.onADClosed();
                }
            });
            StubAd.onShown(this, () -> {
                if (listener != null) {
                    listener.onADExposure();
                }
            });
        }
        StubAd.post(() -> {
            if (listener != null) {
                listener.onADReceive();
            }
        });
    }

    public void destroy() {
        StubAd.remove(this);
        removeAllViews();
        listener = null;
    }
}
