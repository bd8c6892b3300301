/*
 * Wraps a rewarded video ad for one placement. requestAd preloads through a RewardVideoAdHandler.
 * showAd registers the caller's video listener on the handler and asks the base class to request
 * and show with no container. In dev mode showAd opens a RewardVideoDialog carrying the listener
 * instead of loading anything.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.adloader.RewardVideoAdHandler;
import com.torrivio.sdk.strategy.AdLoadDispatcher;
import com.torrivio.sdk.dialog.RewardVideoDialog;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;

/**
 * 激励视频
 */
public class DRewardVideoAd extends BaseRequestAndShowAd<DRewardVideoAd> {

    public DRewardVideoAd(String placementId) {
        super(placementId);
        // Each instance gets its own handler and show dispatcher for this placement.
        mAdLoadManager = new RewardVideoAdHandler(mPlacementId);
        mAdSetting.putAdShowManager(new AdLoadDispatcher());
    }

    /**
     * 请求激励视频广告
     */
    @Override
    public void requestAd(Activity activity, OnAdRequestListener onAdRequestListener) {
        // In dev mode, loading is skipped and success is reported at once. A null listener
        // (preload) is skipped.
        if (TorriVioSDK.isIsDevModel()) {
            if (onAdRequestListener != null) onAdRequestListener.onAdLoaded();
            return;
        }
        mAdLoadManager.setAdSetting(mAdSetting);
        mAdLoadManager.loadAd(activity, onAdRequestListener);
    }

    /**
     * 设置全屏激励视频横竖屏
     */
    public DRewardVideoAd setLandScape(boolean isLandscape) {
        // Orientation is stored in the settings and reaches the handler on the next request or
        // show.
        mAdSetting.putShowLandscape(isLandscape);
        return this;
    }

    /**
     * 展示激励视频广告
     */
    public void showAd(Activity activity, OnVideoAdListener videoAdListener) {
        if (TorriVioSDK.isIsDevModel()) {
            RewardVideoDialog dialog = new RewardVideoDialog(activity);
            dialog.setVideoAdListener(videoAdListener);
            dialog.show();
            return;
        }
        // Settings and listener go to the handler before the request, so video events reach
        // videoAdListener.
        mAdLoadManager.setAdSetting(mAdSetting);
        mAdLoadManager.setVideoAdListener(videoAdListener);
        requestAndShowAd(activity, null);
    }
}
