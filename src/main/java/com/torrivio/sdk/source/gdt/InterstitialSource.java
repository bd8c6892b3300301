/*
 * Requests and displays an interstitial ad through the ad library and reports its life cycle to
 * TheoneclickAgent. requestAd tags the shared mBaseTheoneEvent as source qq and style
 * interstitial, reports a request event, then creates a UnifiedInterstitialAD with
 * interstitialListener and starts loading. Load success or failure is passed to
 * mBaseOnAdRequestListener, and exposure, click and close are passed to mOnAdEventListener. On
 * arrival, onADReceive can attach mediaListener, which only logs video progress. showAd and
 * destroy act on interstitialAd, so they need a prior request to do anything.
 */
package com.torrivio.sdk.source.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public class InterstitialSource extends BaseAdSource<InterstitialSource> {

    /**
     * Built anew by each requestAd that gets past its checks; the callbacks, showAd and destroy
     * all read it.
     */
    private UnifiedInterstitialAD interstitialAd;


    @Override
    public void requestAd(Activity activity) {
        // Returning before init means a null activity leaves no trace: no tags, no report, no ad.
        if (activity == null) {
            return;
        }
        init(activity);
        // If isNeedRequestAd() says no, nothing is reported and any previously built ad stays in
        // place.
        if (!isNeedRequestAd()) return;
        // These tags live in the shared base event, so every callback report built from it carries
        // them.
        mBaseTheoneEvent.putEnum("source","qq");
        mBaseTheoneEvent.putEnum("style","interstitial");
        // The status key is added to a copy, so later reports built from the base start without
        // it.
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status","request");
        TheoneclickAgent.onEvent(activity, "adRequest",theoneEvent);

        // The listener is handed over at construction, before loadAD, so no load callback can
        // arrive without a target.
        interstitialAd = new UnifiedInterstitialAD(activity, mSourceBean.getPosId(), interstitialListener);
        // Loading is asynchronous; the outcome arrives through onADReceive or onNoAD.
        interstitialAd.loadAD();
    }

    /**
     * Callbacks report through TorriVioSDK.getContext() rather than the request activity, so
     * reporting still works after that activity is gone.
     */
    UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
        @Override
        public void onADReceive() {

            LogUtils.LogD("TorriVioSDK", "gdt interstitial onADReceive---> " );

            // The success report reuses the adRequest event name, with status success in place of
            // request.
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            theoneEvent.putEnum("status","success");
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest",theoneEvent);

            // video interstitials report playback through the media listener
            if (interstitialAd.getAdPatternType() == 2) {
                // The media listener is attached only once the ad has arrived and only for this
                // pattern type; other ads run without one.
                interstitialAd.setMediaListener(mediaListener);
            }
            // The request listener hears of the load after the success event has been sent.
            if (mBaseOnAdRequestListener != null){
                mBaseOnAdRequestListener.onAdLoaded();
            }

        }

        @Override
        public void onVideoCached() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoCached---> " );
        }

        @Override
        public void onNoAD(AdError error) {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onNoAD---> " + "errorCode: " + error.getErrorCode() + " errorMsg: " + error.getErrorMsg());
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // The error value is code and message joined by a comma, for example 100 and timeout
            // give 100,timeout.
            theoneEvent.putEnum("status_error",error.getErrorCode()+","+error.getErrorMsg());
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest",theoneEvent);
            if (mBaseOnAdRequestListener != null) {
                // Code and message are passed to the request listener as the library gave them.
                mBaseOnAdRequestListener.onAdLoadFail(error.getErrorCode(), error.getErrorMsg());
            }
        }

        @Override
        public void onADOpened() {
            // Only a log line here; the show report and onAdShow come from onADExposure.
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onADOpened---> ");

        }

        @Override
        public void onADExposure() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onADExposure---> " );

            // The exposure report carries only the base tags, with no status key.
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure",theoneEvent);

            // Interstitial display events go to mOnAdEventListener, not to the video listener.
            if (mOnAdEventListener != null){
                mOnAdEventListener.onAdShow();
            }
        }

        @Override
        public void onADClicked() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onADClicked---> ");

            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick",theoneEvent);

            if (mOnAdEventListener != null){
                mOnAdEventListener.onAdClick();
            }

        }

        @Override
        public void onADLeftApplication() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onADLeftApplication---> " );


        }

        @Override
        public void onADClosed() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onADClosed---> " );

            // The close report is sent before mOnAdEventListener hears of the close.
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose",theoneEvent);
            if (mOnAdEventListener != null){
                mOnAdEventListener.onAdClose();
            }

        }

        // Render outcomes are ignored; neither callback logs or reports.
        @Override
        public void onRenderSuccess() {

        }

        @Override
        public void onRenderFail() {

        }


    };

    /**
     * All media callbacks only log; none of them reports an event or calls an SDK listener.
     */
    UnifiedInterstitialMediaListener mediaListener = new UnifiedInterstitialMediaListener() {
        @Override
        public void onVideoInit() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoInit---> " );

        }

        @Override
        public void onVideoLoading() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoLoading---> " );


        }

        @Override
        public void onVideoReady(long l) {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoReady---> " );
        }

        @Override
        public void onVideoStart() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoStart---> " );

        }

        @Override
        public void onVideoPause() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoPause---> " );


        }

        @Override
        public void onVideoComplete() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoComplete ---> " );

        }

        @Override
        public void onVideoError(AdError adError) {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoError ---> " );

        }

        @Override
        public void onVideoPageOpen() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoPageOpen ---> " );

        }

        @Override
        public void onVideoPageClose() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoPageClose ---> " );
        }


    };

    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        // The base showAd runs first, before the activity check can return.
        super.showAd(activity, adContainer);
        // A missing, finishing or destroyed activity stops the call, so the ad is only shown on a
        // live activity.
        if(activity == null || activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        // An ad that was never requested is null, and the call then does nothing.
        if (interstitialAd != null) interstitialAd.show(activity);
    }

    @Override
    public void destroy() {
        // Releases the ad; the field still refers to it afterwards.
        if (interstitialAd != null) interstitialAd.destroy();
    }
}
