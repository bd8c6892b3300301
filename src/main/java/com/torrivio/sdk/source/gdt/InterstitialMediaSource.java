/*
 * Loads and shows an interstitial ad from the ad library, reporting each stage to TheoneclickAgent
 * and forwarding it to the SDK's listeners. requestAd tags the shared mBaseTheoneEvent as source
 * qq and style interstitial, reports the request, then creates a UnifiedInterstitialAD wired to
 * interstitialListener and calls loadAD. When the ad arrives, onADReceive may also attach
 * mediaListener, whose callbacks only log. showAd displays the loaded ad in the given activity and
 * destroy releases it, but both do nothing until a request has built interstitialAd.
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

public class InterstitialMediaSource extends BaseAdSource<InterstitialMediaSource> {

    /**
     * Set by requestAd and read by onADReceive, showAd and destroy; stays null as long as every
     * request has been skipped.
     */
    private UnifiedInterstitialAD interstitialAd;


    @Override
    public void requestAd(Activity activity) {
        // A null activity returns before init, so nothing is tagged or reported.
        if (activity == null) {
            return;
        }
        init(activity);
        // When no request is needed, no event is sent and the earlier ad object, if any, is kept.
        if (!isNeedRequestAd()) return;
        // Stored in the base event rather than in a copy, so all callback reports inherit these
        // tags.
        mBaseTheoneEvent.putEnum("source","qq");
        mBaseTheoneEvent.putEnum("style","interstitial");
        // The request status goes on a copy only, which keeps per-stage keys out of the base
        // event.
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status","request");
        TheoneclickAgent.onEvent(activity, "adRequest",theoneEvent);

        // The ad gets interstitialListener before loadAD is called, so the receive or failure
        // callback already has a target.
        interstitialAd = new UnifiedInterstitialAD(activity, mSourceBean.getPosId(), interstitialListener);
        // loadAD returns before the ad arrives; the result comes back later through onADReceive or
        // onNoAD.
        interstitialAd.loadAD();
    }

    /**
     * Reports use TorriVioSDK.getContext(), so callbacks that come after the activity is gone
     * still report.
     */
    UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
        @Override
        public void onADReceive() {

            LogUtils.LogD("TorriVioSDK", "gdt interstitial onADReceive---> " );

            // Success is reported under the same adRequest name as the request and is told apart
            // by status success.
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            theoneEvent.putEnum("status","success");
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest",theoneEvent);

            // video interstitials report playback through the media listener
            if (interstitialAd.getAdPatternType() == 2) {
                // The media listener is attached only after the ad has arrived and only for that
                // pattern type; other ads never get one.
                interstitialAd.setMediaListener(mediaListener);
            }
            // The request listener is told about the load only after the success report has been
            // sent.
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

            //失败事件的上报
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // Code and message are joined with a comma, so code 100 with message timeout is
            // reported as 100,timeout.
            theoneEvent.putEnum("status_error",error.getErrorCode()+","+error.getErrorMsg());
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest",theoneEvent);
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoadFail(error.getErrorCode(), error.getErrorMsg());
            }
        }

        @Override
        public void onADOpened() {
            // Opening is only logged; the show report and the onAdShow call come from
            // onADExposure.
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onADOpened---> ");

        }

        @Override
        public void onADExposure() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onADExposure---> " );

            // Exposure, click and close each send only the base keys, under their own event names.
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure",theoneEvent);
            // Interstitial exposure, click and close are forwarded to mOnAdEventListener, whereas
            // the full-screen and reward sources use mOnVideoAdListener.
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
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose",theoneEvent);
            if (mOnAdEventListener != null){
                mOnAdEventListener.onAdClose();
            }
        }

        // Render results are ignored by this source.
        @Override
        public void onRenderSuccess() {

        }

        @Override
        public void onRenderFail() {

        }


    };

    /**
     * Every media callback only writes a log line; none reports an event or calls a listener, so
     * video progress never reaches the SDK's listeners.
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
        // The base showAd always runs before the activity is checked.
        super.showAd(activity, adContainer);
        // A finishing or destroyed activity is skipped, so show is only called on a live activity.
        if(activity == null || activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        // Null until requestAd builds the ad, so an early call shows nothing.
        if (interstitialAd != null) interstitialAd.show(activity);
    }

    @Override
    public void destroy() {
        // Releases the ad; interstitialAd still holds the reference afterwards.
        if (interstitialAd != null) interstitialAd.destroy();
    }
}
