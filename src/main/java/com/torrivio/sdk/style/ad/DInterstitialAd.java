/*
 * Interstitial style over an InterstitialAdHandler: requestAd preloads, and showAd sets an event
 * listener and runs requestAndShowAd with no container. In dev mode an InterstitialAdDialog is
 * shown with the listener and the current settings.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.adloader.InterstitialAdHandler;
import com.torrivio.sdk.strategy.AdLoadDispatcher;
import com.torrivio.sdk.dialog.InterstitialAdDialog;
import com.torrivio.sdk.style.listeners.OnAdEventListener;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.utils.LogUtils;

/**
 * Description：插屏展示
 */
public class DInterstitialAd extends BaseRequestAndShowAd<DInterstitialAd> {

    public DInterstitialAd(String placementId) {
        super(placementId);
        // The constructor argument is used directly; super has already stored the same value in
        // mPlacementId.
        mAdLoadManager = new InterstitialAdHandler(placementId);
        mAdSetting.putAdShowManager(new AdLoadDispatcher());
    }

    @Override
    public void requestAd(Activity activity, OnAdRequestListener onAdRequestListener) {
        // A null activity is rejected before the dev-mode check, so no listener callback fires.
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

    public void showAd(Activity activity, OnAdEventListener onAdEventListener) {
        // A null activity returns silently here too, with no event sent to the listener.
        if (activity == null) {
            return;
        }
        if (TorriVioSDK.isIsDevModel()) {
            InterstitialAdDialog interstitialAdDialog = new InterstitialAdDialog(activity);
            interstitialAdDialog.setAdEventListener(onAdEventListener);
            interstitialAdDialog.setAdSetting(mAdSetting);
            interstitialAdDialog.show();
            return;
        }

        mAdLoadManager.setAdSetting(mAdSetting);
        mAdLoadManager.setAdEventListener(onAdEventListener);
        requestAndShowAd(activity, null);
    }
}
