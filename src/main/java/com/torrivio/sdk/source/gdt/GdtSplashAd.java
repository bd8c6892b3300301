/*
 * Loads a splash ad through SplashAD and shows it later in a container the caller supplies,
 * reporting each stage to the analytics agent and to listeners kept by the base class. requestAd
 * must run first: it logs a request event, builds the SplashAD with the shared splashListener and
 * only fetches, so nothing appears until showAd passes a container. Load success or failure goes
 * to mBaseOnAdRequestListener. Clicks, exposure, ticks and dismissal go to
 * mOnSplashAdEventListener. Every callback copies mBaseTheoneEvent into a new event, so per-event
 * keys such as status stay out of the shared base.
 */
package com.torrivio.sdk.source.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public class GdtSplashAd extends BaseAdSource<GdtSplashAd> {

    private SplashAD splashAd;

    /**
     * 开始请求广告
     *
     * @param activity
     */
    @Override
    public void requestAd(Activity activity) {
        if (activity == null){
            return;
        }
        // init is called before the isNeedRequestAd check. When the check fails, the method
        // returns with no event logged and splashAd left unchanged.
        init(activity);
        if (!isNeedRequestAd()){
            return;
        }
        //收集事件
        mBaseTheoneEvent.putEnum("source", "qq");
        mBaseTheoneEvent.putEnum("style", "splash");
        TheoneEvent event = new TheoneEvent();
        event.putAll(mBaseTheoneEvent);
        event.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", event);
        if (mAdSetting != null && mAdSetting.getSkipView() != null) {
            mAdSetting.getSkipView();
        }
        // The timeout defaults to 5000 and is replaced by any non-zero setting. For example,
        // getAdTimeOut() of 3000 gives 3000, while 0 keeps 5000. The result goes to the SplashAD
        // constructor.
        int timeout = 5000;
        if (mAdSetting != null && mAdSetting.getAdTimeOut() != 0) {
            timeout = mAdSetting.getAdTimeOut();
        }
        //开启加载的缓存
        splashAd = new SplashAD(activity, mSourceBean.getPosId(), splashListener, timeout);
        splashAd.fetchAdOnly();

    }

    /**
     * Created with the instance and shared by every SplashAD this object builds. Each callback
     * reads the listener fields when it fires, so listeners set after requestAd still receive
     * events.
     */
    SplashADListener splashListener = new SplashADListener() {
        @Override
        public void onADClicked() {
            LogUtils.LogD("TorriVioSDK", "gdt splash onADClicked---> ");
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", event);
            if (mOnSplashAdEventListener != null) {
                mOnSplashAdEventListener.onAdClick();
            }

        }

        @Override
        public void onADDismissed() {
            LogUtils.LogD("TorriVioSDK", "gdt splash onADDismissed---> ");
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", event);
            if (mOnSplashAdEventListener != null) {
                mOnSplashAdEventListener.onAdClose();
            }
        }

        @Override
        public void onADExposure() {
            LogUtils.LogD("TorriVioSDK", "gdt splash onADExposure---> ");
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", event);
            if (mOnSplashAdEventListener != null) {
                mOnSplashAdEventListener.onAdShow();
            }
        }

        @Override
        public void onADLoaded(long l) {
            LogUtils.LogD("TorriVioSDK", "gdt splash onADLoaded---> ");
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            // The outcome reuses the adRequest event name and differs from the initial request
            // only by its status key. The long argument is not used.
            event.putEnum("status", "success");
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoaded();
            }
        }

        @Override
        public void onADPresent() {
            LogUtils.LogD("TorriVioSDK", "gdt splash onADPresent---> ");
        }

        @Override
        public void onADTick(long l) {
            // The tick value from the SDK is passed to the splash listener unchanged.
            LogUtils.LogD("TorriVioSDK", "gdt splash onADTick---> " + l);
            if (mOnSplashAdEventListener != null) {
                mOnSplashAdEventListener.onAdTick(l);
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtils.LogD("TorriVioSDK", "gdt splash onNoAD---> errorCode: "+adError.getErrorCode()+" errorMsg: "+adError.getErrorMsg());
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            // Code and message are joined with a comma, so code 3 with message "err" gives
            // "3,err". The same pair is passed separately to onAdLoadFail.
            event.putEnum("status_error", adError.getErrorCode()+","+ adError.getErrorMsg());
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoadFail(adError.getErrorCode(), adError.getErrorMsg());
            }
        }
    };

    @Override
    public void destroy() {

    }

    /**
     * 展示广告
     *
     * @param activity
     */
    @Override
    public void showAd(Activity activity, ViewGroup container) {
        // The base showAd runs before the activity check, so it is reached even for a finishing or
        // destroyed activity.
        super.showAd(activity,container);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        // splashAd stays null when requestAd returned early, and showing then does nothing.
        if (splashAd != null) {
            splashAd.showAd(container);
        }
    }

}
