/*
 * Banner style loading through a NativeAdLoader: requestAd only preloads, while showAd loads and
 * shows in one pass through requestAndShowAd, or draws the local test view in dev mode.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.adloader.NativeAdLoader;
import com.torrivio.sdk.strategy.AdLoadDispatcher;
import com.torrivio.sdk.style.listeners.OnAdEventListener;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;

public class DBannerAd extends BaseRequestAndShowAd<DBannerAd> {

    public DBannerAd(String placementId) {
        super(placementId);
        mAdLoadManager = new NativeAdLoader(mPlacementId);
        mAdSetting.putAdShowManager(new AdLoadDispatcher());
    }


    /**
     * 请求Banner 广告
     *
     * @param activity          {@link Activity}
     * @param onAdRequestListener {@link OnAdRequestListener}
     */
    public void requestAd(Activity activity, OnAdRequestListener onAdRequestListener) {
        // Dev mode reports success at once without any network load; a null listener (preload) is
        // skipped.
        if (TorriVioSDK.isIsDevModel()) {
            if (onAdRequestListener != null) onAdRequestListener.onAdLoaded();
            return;
        }
        mAdLoadManager.setAdSetting(mAdSetting);
        mAdLoadManager.loadAd(activity, onAdRequestListener);
    }


    public void showAd(Activity activity, ViewGroup adContainer, OnAdEventListener onAdEventListener) {
        // Settings and listener reach the loader before the dev-mode check, so the test view's
        // show and click callbacks go to the same listener a real ad would use.
        mAdLoadManager.setAdSetting(mAdSetting);
        mAdLoadManager.setAdEventListener(onAdEventListener);

        if (TorriVioSDK.isIsDevModel()) {
            createTestView(adContainer);
            return;
        }

        requestAndShowAd(activity, adContainer);
    }

    public DBannerAd setRefreshTime(int refreshTime) {
        // Only stored in the settings here; unlike DBannerNtAd, this class runs no refresh timer
        // of its own.
        mAdSetting.putBannerInterval(refreshTime);
        return this;
    }
}
