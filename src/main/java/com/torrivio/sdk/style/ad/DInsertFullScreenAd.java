/*
 * Full-screen style whose loading goes through an InterstitialAdController but whose listener is
 * an OnVideoAdListener. requestAd preloads, and showAd runs requestAndShowAd with a null
 * container, or shows a FullScreenVideoDialog in dev mode.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.adloader.InterstitialAdController;
import com.torrivio.sdk.strategy.AdLoadDispatcher;
import com.torrivio.sdk.dialog.FullScreenVideoDialog;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;

/**
 * Description：全屏视频展示
 */
public class DInsertFullScreenAd extends BaseRequestAndShowAd<DInsertFullScreenAd> {

    public DInsertFullScreenAd(String placementId) {
        super(placementId);
        mAdLoadManager = new InterstitialAdController(mPlacementId);
        mAdSetting.putAdShowManager(new AdLoadDispatcher());
    }

    /**
     * 设置方向
     *
     * @param landScape 是否为横屏
     * @return this
     */
    public DInsertFullScreenAd setLandScape(boolean landScape) {
        // Orientation flag, stored and passed to the loader at the next request or show.
        mAdSetting.putShowLandscape(landScape);
        return this;
    }

    @Override
    public void requestAd(Activity activity, OnAdRequestListener onAdRequestListener) {
        // Dev mode reports loaded at once with no load; a null listener (preload) is skipped.
        if (TorriVioSDK.isIsDevModel()) {
            if (onAdRequestListener != null) onAdRequestListener.onAdLoaded();
            return;
        }
        mAdLoadManager.setAdSetting(mAdSetting);
        mAdLoadManager.loadAd(activity, onAdRequestListener);
    }

    public void showAd(Activity activity, OnVideoAdListener onVideoAdListener) {

        if (TorriVioSDK.isIsDevModel()) {
            // The dev dialog is the same one the video style uses, given only the video listener,
            // without settings or a load.
            FullScreenVideoDialog fullScreenVideoDialog = new FullScreenVideoDialog(activity);
            fullScreenVideoDialog.setVideoAdListener(onVideoAdListener);
            fullScreenVideoDialog.show();
            return;
        }

        mAdLoadManager.setAdSetting(mAdSetting);
        mAdLoadManager.setVideoAdListener(onVideoAdListener);
        // Load failure and loaded events reach the video listener set just above through
        // requestAndShowAd.
        requestAndShowAd(activity, null);
    }
}
