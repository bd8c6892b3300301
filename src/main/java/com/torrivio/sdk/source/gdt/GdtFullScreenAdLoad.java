/*
 * Loads and shows a GDT full-screen interstitial. requestAd calls init, checks isNeedRequestAd and
 * tags the base event with source and style. It then logs the request start, creates the ad with
 * adListener and starts loading. The load outcome goes to logReqSuccess or logReqError and to
 * mBaseOnAdRequestListener. Exposure, click and close each send an analytics event copied from the
 * base event and notify mOnVideoAdListener. showAd displays the loaded ad only in a live activity,
 * and destroy releases it.
 */
package com.torrivio.sdk.source.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.utils.LogUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public class GdtFullScreenAdLoad extends BaseAdSource<GdtFullScreenAdLoad> {

    private UnifiedInterstitialAD interstitialAd;

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) {
            return;
        }
        init(activity);
        //是否需要进行请求
        if (!isNeedRequestAd()) {
            return;
        }

        // These tags are copied into every exposure, click and close event sent later.
        mBaseTheoneEvent.putEnum("source","qq");
        mBaseTheoneEvent.putEnum("style", "fullpage" );
        logReqStart();

        // A new ad object replaces any earlier one on each request; adListener is an instance
        // field, so it is already set when this runs.
        interstitialAd = new UnifiedInterstitialAD(activity, mSourceBean.getPosId(), adListener);
        interstitialAd.loadFullScreenAD();
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        super.showAd(activity, container);
        // When the activity is finishing or destroyed, or no request has created the ad, the ad is
        // quietly not shown.
        if ((activity != null && !activity.isFinishing() && !activity.isDestroyed()) && interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }

    UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
        @Override
        public void onADReceive() {
            LogUtils.LogD("TorriVioSDK", "gdt express interstitial onADReceive---> ");

            //记录 请求成功
            logReqSuccess();

            // 视频类广告设置媒体监听
            if (interstitialAd.getAdPatternType() == 2) {
                interstitialAd.setMediaListener(mediaListener);
            }
            // The listener field is read once into a local, so the null check and the call use the
            // same value.
            OnAdRequestListener onAdRequestListener = mBaseOnAdRequestListener;
            if (onAdRequestListener != null) {
                onAdRequestListener.onAdLoaded();
            }
        }

        @Override
        public void onVideoCached() {

        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtils.LogD("TorriVioSDK", "gdt express interstitial onNoAD---> errorCode: " + adError.getErrorCode() + " errorMsg: " + adError.getErrorMsg());
            //请求失败记录
            logReqError(adError.getErrorCode() + "," + adError.getErrorMsg());
            OnAdRequestListener onAdRequestListener = mBaseOnAdRequestListener;
            if (onAdRequestListener != null) {
                onAdRequestListener.onAdLoadFail(adError.getErrorCode(), adError.getErrorMsg());
            }
        }

        @Override
        public void onADOpened() {

        }

        @Override
        public void onADExposure() {
            TheoneEvent theoneEvent = new TheoneEvent();
            // The base fields are copied into a new event, so the shared base event is not changed
            // by each callback.
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adExposure", theoneEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdShow();
            }
        }

        @Override
        public void onADClicked() {
            LogUtils.LogD("TorriVioSDK", "gdt express interstitial onADClicked---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adClick", theoneEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClick();
            }
        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onADClosed() {
            LogUtils.LogD("TorriVioSDK", "gdt express interstitial onADClosed---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adClose", theoneEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClose();
            }
        }

        @Override
        public void onRenderSuccess() {

        }

        @Override
        public void onRenderFail() {

        }
    };

    /**
     * 视频广告回调监听
     */
    UnifiedInterstitialMediaListener mediaListener = new UnifiedInterstitialMediaListener() {
        // Video callbacks only log. Nothing is forwarded to mOnVideoAdListener or recorded as an
        // event.
        @Override
        public void onVideoInit() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoInit---> ");
        }

        @Override
        public void onVideoLoading() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoLoading---> ");

        }

        @Override
        public void onVideoReady(long l) {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoReady---> ");

        }

        @Override
        public void onVideoStart() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoStart---> ");

        }

        @Override
        public void onVideoPause() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoPause---> ");

        }

        @Override
        public void onVideoComplete() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoComplete ---> ");
        }

        @Override
        public void onVideoError(AdError adError) {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoError ---> ");
        }

        @Override
        public void onVideoPageOpen() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoPageOpen ---> ");

        }

        @Override
        public void onVideoPageClose() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoPageClose ---> ");
        }
    };

}
