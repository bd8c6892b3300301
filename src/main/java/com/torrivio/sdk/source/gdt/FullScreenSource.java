/*
 * Loads and shows a full-screen interstitial ad from the ad library, and reports each stage to
 * TheoneclickAgent. requestAd tags the shared mBaseTheoneEvent with source and style, reports a
 * request event, then builds a UnifiedInterstitialAD bound to fullScreenListener and starts
 * loading. showAd only has an effect after such a request, because fullScreenAd is null before it.
 * Each callback copies mBaseTheoneEvent into a fresh event, so per-stage keys stay out of the
 * shared base. Load results go to mBaseOnAdRequestListener, while exposure, click and close go to
 * mOnVideoAdListener.
 */
package com.torrivio.sdk.source.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public class FullScreenSource extends BaseAdSource<FullScreenSource> {

    /**
     * Null until requestAd gets past its checks; each such pass replaces it with a new ad object.
     */
    private UnifiedInterstitialAD fullScreenAd;


    @Override
    public void requestAd(Activity activity) {
        // A null activity returns before init, so no event is reported and no ad is built.
        if (activity == null) {
            return;
        }
        init(activity);
        // When isNeedRequestAd() is false the method stops after init, and any earlier
        // fullScreenAd stays in place.
        if (!isNeedRequestAd()) return;
        // These tags go into the shared base event, so every later report from the callbacks
        // carries them.
        mBaseTheoneEvent.putEnum("source","qq");
        mBaseTheoneEvent.putEnum("style","fullpage");
        // The request status goes on a copy only, so the success and error events built later from
        // the base never inherit it.
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status","request");
        TheoneclickAgent.onEvent(activity, "adRequest",theoneEvent);

        // The listener given here receives every callback for this ad; loadFullScreenAD returns at
        // once and the result arrives later through onADReceive or onNoAD.
        fullScreenAd = new UnifiedInterstitialAD(activity, mSourceBean.getPosId(), fullScreenListener);
        fullScreenAd.loadFullScreenAD();
    }

    UnifiedInterstitialADListener fullScreenListener = new UnifiedInterstitialADListener() {
        @Override
        public void onADReceive() {

                // Success is reported under the same adRequest name as the request, marked by
                // status success, using the SDK context rather than an activity.
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                theoneEvent.putEnum("status","success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest",theoneEvent);

            LogUtils.LogD("TorriVioSDK", "gdt FullScreenAD onADReceive---> " );

            if (mBaseOnAdRequestListener != null){
                mBaseOnAdRequestListener.onAdLoaded();
            }
        }

        @Override
        public void onVideoCached() {
            LogUtils.LogD("TorriVioSDK", "gdt FullScreenAD onVideoCached---> " );
        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtils.LogD("TorriVioSDK", "gdt FullScreenAD onNoAD---> "
                    +" code: " + adError.getErrorCode() + " msg: " + adError.getErrorMsg());


                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                // The error value joins code and message with a comma, so code 100 with message
                // timeout becomes 100,timeout.
                theoneEvent.putEnum("status_error",adError.getErrorCode()+","+adError.getErrorMsg());
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest",theoneEvent);

            if (mBaseOnAdRequestListener != null){
                mBaseOnAdRequestListener.onAdLoadFail(adError.getErrorCode(),adError.getErrorMsg());
            }
        }

        @Override
        public void onADOpened() {
            LogUtils.LogD("TorriVioSDK", "gdt FullScreenAD onADLeftApplication---> " );
        }

        @Override
        public void onADExposure() {
            LogUtils.LogD("TorriVioSDK", "gdt FullScreenAD onADExposure---> " );

            // Exposure, click and close reports carry only the base keys, with no status key.
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure",theoneEvent);

            // Full-screen exposure, click and close are forwarded to mOnVideoAdListener, not to
            // the ad event listener that the interstitial sources use.
            if (mOnVideoAdListener != null){
                mOnVideoAdListener.onAdShow();
            }

        }

        @Override
        public void onADClicked() {
            LogUtils.LogD("TorriVioSDK", "gdt FullScreenAD onADClicked---> " );

            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick",theoneEvent);
            if (mOnVideoAdListener != null){
                mOnVideoAdListener.onAdClick();
            }

        }

        @Override
        public void onADLeftApplication() {
            LogUtils.LogD("TorriVioSDK", "gdt FullScreenAD onADLeftApplication---> " );

        }

        @Override
        public void onADClosed() {
            LogUtils.LogD("TorriVioSDK", "gdt FullScreenAD onADClosed---> " );

            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose",theoneEvent);

            if (mOnVideoAdListener != null){
                mOnVideoAdListener.onAdClose();
            }
        }

        // Render callbacks are empty, so render outcomes are neither logged nor reported.
        @Override
        public void onRenderSuccess() {

        }

        @Override
        public void onRenderFail() {

        }


    };


    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        // The base showAd always runs first, even when the activity check below then returns
        // without showing.
        super.showAd(activity, adContainer);
        if(activity == null || activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        // Without a prior requestAd the ad is null and nothing is shown.
        if (fullScreenAd != null) fullScreenAd.showFullScreenAD(activity);
    }

    @Override
    public void destroy() {
        // Releases the ad object; the field still holds the reference afterwards.
        if (fullScreenAd != null) fullScreenAd.destroy();
    }
}
