/*
 * Loads and shows a Kuaishou interstitial ad for one ad source slot. requestAd builds a KsScene
 * from the source's position id and asks the Kuaishou load manager for interstitial ads. The first
 * ad returned is kept in interstitialAd, given an interaction listener, and then reported to
 * mBaseOnAdRequestListener as loaded. showAd plays that stored ad with sound on, and its clicks,
 * exposures and closes are logged and forwarded to mOnAdEventListener. Load errors and empty
 * results go to onAdLoadFail instead.
 */
package com.torrivio.sdk.source.kuaishou;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.utils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

public class KsExpressInterstitialAd extends KsBaseAdLoad<KsExpressInterstitialAd> {
    /**
     * Set only in onInterstitialAdLoad and cleared by destroy, so showAd shows nothing until a
     * load succeeds, or after destroy has run.
     */
    private KsInterstitialAd interstitialAd;

    @Override
    public void destroy() {
        // Only drops the reference, so a later showAd does nothing until another load succeeds.
        interstitialAd = null;
    }

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) return;
        // init runs even when isNeedRequestAd then stops the request.
        init(activity);
        if (!isNeedRequestAd()) return;
        // The tags go into mBaseTheoneEvent, which is kept on this object, so they stay set for
        // the later events of this instance too.
        mBaseTheoneEvent.putEnum("source", "kw");
        mBaseTheoneEvent.putEnum("style", "interstitial");
        logReqStart();
        KsScene scene = new KsScene.Builder(parsePosId(mSourceBean.getPosId())).build();
        // With no load manager the request is reported as failed, so the group can move on.
        if (KsAdSDK.getLoadManager() == null) {
            if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoadFail(-1, "ks load manager is null");
            return;
        }
        // The outcome comes only through these callbacks; requestAd itself returns nothing.
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.LogD("TorriVioSDK", "ks loadInterstitialAd ---> code: " + i + " msg: " + s);
                // The code and message are joined by a comma for logReqError, so code 5 and
                // "timeout" become "5,timeout". They are passed unchanged to onAdLoadFail.
                logReqError(i + "," + s);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(i, s);
                }
            }

            @Override
            public void onRequestResult(int i) {
                // Only logged; success or failure is decided by onInterstitialAdLoad or onError.
                LogUtils.LogD("TorriVioSDK", "ks loadInterstitialAd ---> onRequestResult: i: " + i);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                LogUtils.LogD("TorriVioSDK", "ks onInterstitialAdLoad---->");
                // A null or empty list is reported through onAdLoadFail, and interstitialAd keeps
                // whatever it held before.
                if (list == null || list.isEmpty()) {
                    LogUtils.LogD("TorriVioSDK", "ks loadInterstitialAd ---> list is empty");
                    if (mBaseOnAdRequestListener != null) {
                        mBaseOnAdRequestListener.onAdLoadFail(-1, "no ad");
                    }
                    return;
                }
                // Only the first ad is kept, and any others in the list are ignored.
                interstitialAd = list.get(0);
                // The listener is attached before onAdLoaded, so events from a show started inside
                // that callback are already caught.
                bindInteractionListener();
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup) {
        // The base showAd runs first. Nothing is shown when no ad is loaded or destroy has cleared
        // it.
        super.showAd(activity, viewGroup);
        if (interstitialAd != null) {
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
            // The viewGroup is not used here, because the ad is shown through showInterstitialAd
            // with the activity.
            interstitialAd.showInterstitialAd(activity, config);
        }
    }

    /**
     * Click, show and close each get a log call and reach mOnAdEventListener if it is set.
     * Dismiss, skip, video start, video end and play errors are only written to the debug log.
     */
    private void bindInteractionListener() {
        if (interstitialAd == null) return;
        interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogUtils.LogD("TorriVioSDK", "ks KsInterstitialAd onAdClicked--->");
                logAdClick();
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdClick();
                }
            }

            @Override
            public void onAdShow() {
                LogUtils.LogD("TorriVioSDK", "ks KsInterstitialAd onAdShow--->");
                logAdExposure();
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdShow();
                }
            }

            @Override
            public void onPageDismiss() {
                LogUtils.LogD("TorriVioSDK", "ks KsInterstitialAd onPageDismiss--->");
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                LogUtils.LogD("TorriVioSDK", "ks KsInterstitialAd onVideoPlayError--->");
            }

            @Override
            public void onAdClosed() {
                LogUtils.LogD("TorriVioSDK", "ks KsInterstitialAd onAdClosed--->");
                logAdClose();
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdClose();
                }
            }

            @Override
            public void onSkippedAd() {
                LogUtils.LogD("TorriVioSDK", "ks KsInterstitialAd onSkippedAd--->");
            }

            @Override
            public void onVideoPlayStart() {
                LogUtils.LogD("TorriVioSDK", "ks KsInterstitialAd onVideoPlayStart--->");
            }

            @Override
            public void onVideoPlayEnd() {
                LogUtils.LogD("TorriVioSDK", "ks KsInterstitialAd onVideoPlayEnd--->");
            }
        });
    }
}
