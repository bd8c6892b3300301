/*
 * Native ad style over a NativeAdController with an optional dislike binding. requestAd preloads,
 * and showAd loads and shows into a container through requestAndShowAd, or draws the local test
 * view in dev mode.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.adloader.NativeAdController;
import com.torrivio.sdk.strategy.AdLoadDispatcher;
import com.torrivio.sdk.style.listeners.OnAdEventListener;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.utils.LogUtils;

public class DDrawNativeAd extends BaseRequestAndShowAd<DDrawNativeAd> {

    public DDrawNativeAd(String placementId) {
        super(placementId);
        mAdLoadManager = new NativeAdController(mPlacementId);
        mAdSetting.putAdShowManager(new AdLoadDispatcher());
    }

    /**
     * 设置自渲染广告是否绑定dislike
     *
     * @param bindDislike 绑定
     * @return this
     */
    public DDrawNativeAd setBindDislike(boolean bindDislike) {
        // Stored in the settings the loader receives on the next request or show.
        mAdSetting.putBindDislike(bindDislike);
        return this;
    }

    @Override
    public void requestAd(Activity activity, OnAdRequestListener onAdRequestListener) {
        // A null activity is rejected before the dev-mode check, so no listener callback fires at
        // all.
        if (activity == null) {
            LogUtils.showLogE("TorriVioSDK", "requestAd with activity is null");
            return;
        }
        if (TorriVioSDK.isIsDevModel()) {
            if (onAdRequestListener != null) onAdRequestListener.onAdLoaded();
            return;
        }
        mAdLoadManager.setAdSetting(mAdSetting);
        mAdLoadManager.loadAd(activity, onAdRequestListener);
    }

    public void showAd(Activity activity, ViewGroup adContainer, OnAdEventListener onAdEventListener) {
        // A finishing or destroyed activity also returns silently, before the settings or listener
        // reach the loader, so listeners from an earlier show stay in place.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        mAdLoadManager.setAdSetting(mAdSetting);
        mAdLoadManager.setAdEventListener(onAdEventListener);

        if (TorriVioSDK.isIsDevModel()) {
            createTestView(adContainer);
            return;
        }
        requestAndShowAd(activity, adContainer);
    }
}
