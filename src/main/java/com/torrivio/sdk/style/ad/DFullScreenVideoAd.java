/*
 * Full-screen video style over a VideoAdController: requestAd preloads, and showAd sets the video
 * listener and runs requestAndShowAd with a null container. In dev mode a FullScreenVideoDialog is
 * shown instead.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.adloader.VideoAdController;
import com.torrivio.sdk.strategy.AdLoadDispatcher;
import com.torrivio.sdk.dialog.FullScreenVideoDialog;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;

/**
 * Description：全屏视频展示
 */
public class DFullScreenVideoAd extends BaseRequestAndShowAd<DFullScreenVideoAd> {

    public DFullScreenVideoAd(String placementId) {
        super(placementId);
        mAdLoadManager = new VideoAdController(mPlacementId);
        mAdSetting.putAdShowManager(new AdLoadDispatcher());
    }

    /**
     * 设置方向
     *
     * @param landScape 是否为横屏
     * @return this
     */
    public DFullScreenVideoAd setLandScape(boolean landScape) {
        // Stored in the settings and passed to the loader at the next request or show.
        mAdSetting.putShowLandscape(landScape);
        return this;
    }

    @Override
    public void requestAd(Activity activity, OnAdRequestListener onAdRequestListener) {
        // Dev mode reports loaded at once; a null listener (preload) is skipped.
        if (TorriVioSDK.isIsDevModel()) {
            if (onAdRequestListener != null) onAdRequestListener.onAdLoaded();
            return;
        }
        mAdLoadManager.setAdSetting(mAdSetting);
        mAdLoadManager.loadAd(activity, onAdRequestListener);
    }

    public void showAd(Activity activity, OnVideoAdListener onVideoAdListener) {

        if (TorriVioSDK.isIsDevModel()) {
            // The dev dialog gets only the video listener; no settings reach it, nothing is
            // loaded, and the activity is not null-checked here.
            FullScreenVideoDialog fullScreenVideoDialog = new FullScreenVideoDialog(activity);
            fullScreenVideoDialog.setVideoAdListener(onVideoAdListener);
            fullScreenVideoDialog.show();
            return;
        }

        mAdLoadManager.setAdSetting(mAdSetting);
        mAdLoadManager.setVideoAdListener(onVideoAdListener);
        // No container is passed; the loader's failure and loaded callbacks reach the video
        // listener through requestAndShowAd.
        requestAndShowAd(activity, null);
    }
}
