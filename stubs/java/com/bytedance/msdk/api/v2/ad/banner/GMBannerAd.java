// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.v2.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import stub.ads.PlaceholderAd;

/** Stand-in for the GroMore SDK's banner: a placeholder the caller puts on screen. */
public class GMBannerAd extends GMBaseAd {
    private GMBannerAdListener listener;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, TTAdBannerLoadCallBack callback) {
        view = PlaceholderAd.view(activity, slot.getWidth(), slot.getHeight(), v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, !slot.isAllowShowCloseBtn() ? null : v -> {
            PlaceholderAd.remove(view);
            if (listener != null) {
                listener.onAdClosed();
            }
        });
        PlaceholderAd.onShown(view, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        PlaceholderAd.post(callback::onAdLoaded);
    }

    public View getBannerView() {
        return view;
    }
}
