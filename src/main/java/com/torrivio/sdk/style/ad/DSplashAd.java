/*
 * Wraps a splash ad for one placement through a SplashAdHandler. Chained setters store per-network
 * request ids, the skip time and an optional custom skip view in the shared settings. showAd hands
 * those settings and the caller's splash listener to the handler, then asks the base class to
 * request and show, passing bottomTipsContainer as the container. requestAd preloads the same way.
 * In dev mode showAd opens a SplashAdDialog instead of loading.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.adloader.SplashAdHandler;
import com.torrivio.sdk.strategy.AdLoadDispatcher;
import com.torrivio.sdk.dialog.SplashAdDialog;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;

/**
 * 开屏广告
 */
public class DSplashAd extends BaseRequestAndShowAd<DSplashAd> {

    public DSplashAd(String placementId) {
        super(placementId);
        mAdLoadManager = new SplashAdHandler(mPlacementId);
        mAdSetting.putAdShowManager(new AdLoadDispatcher());
    }

    /**
     * 请求开屏广告
     */
    @Override
    public void requestAd(Activity activity, OnAdRequestListener onAdRequestListener) {
        // In dev mode, success is reported at once without loading; a null listener is skipped.
        if (TorriVioSDK.isIsDevModel()) {
            if (onAdRequestListener != null) onAdRequestListener.onAdLoaded();
            return;
        }
        // Settings are pushed just before loading, so setters called after construction are
        // included.
        mAdLoadManager.setAdSetting(mAdSetting);
        mAdLoadManager.loadAd(activity, onAdRequestListener);
    }

    public DSplashAd setCsjNetworkReqId(String csjNetworkReqId) {
        mAdSetting.putCsjNetReqId(csjNetworkReqId);
        return this;
    }

    /**
     * 自定义开屏跳过展示界面，并关闭SDK倒计时
     */
    public DSplashAd setCustomSkipView(View skipView) {
        // Supplying a skip view also sets the flag that turns off the SDK countdown, so the two
        // always change together.
        mAdSetting.putSkipView(skipView);
        mAdSetting.putNotAllowSdkCountDown(true);
        return this;
    }

    public DSplashAd setGdtNetworkReqId(String gdtNetworkReqId) {
        mAdSetting.putGdtNetReqId(gdtNetworkReqId);
        return this;
    }

    public DSplashAd setSkipTime(int skipTime) {
        mAdSetting.putSkipTime(skipTime);
        return this;
    }

    public DSplashAd setSsNetworkReqId(String ksNetworkReqId) {
        // The id passed here is stored through putKsNetReqId.
        mAdSetting.putKsNetReqId(ksNetworkReqId);
        return this;
    }

    /**
     * 展示开屏广告
     */
    public void showAd(Activity activity, ViewGroup bottomTipsContainer, OnSplashAdEventListener onSplashAdEventListener) {
        // A null, finishing or destroyed activity ends the call with no listener callback.
        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (TorriVioSDK.isIsDevModel()) {
            SplashAdDialog dialog = new SplashAdDialog(activity);
            dialog.setSplashAdListener(onSplashAdEventListener);
            dialog.show();
            return;
        }
        mAdLoadManager.setAdSetting(mAdSetting);
        // The splash listener is registered before the request starts, so it receives all events
        // from this show.
        mAdLoadManager.setSplashListener(onSplashAdEventListener);
        requestAndShowAd(activity, bottomTipsContainer);
    }
}
