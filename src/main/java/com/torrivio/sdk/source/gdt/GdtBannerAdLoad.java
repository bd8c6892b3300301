/*
 * Loads a banner through the GDT unified banner API and places it in a container the caller
 * provides. requestAd tags the shared base event, logs a request event and builds a new banner
 * whose callbacks all go through adListener. showAd moves the current banner into the container,
 * so it shows something only after requestAd has run. Load results go to mBaseOnAdRequestListener.
 * Exposure, close and click go to mOnAdEventListener, and each is also logged as an analytics
 * event copied from mBaseTheoneEvent.
 */
package com.torrivio.sdk.source.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.utils.LogUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

/**
 * Banner ad source. A new UnifiedBannerView replaces the old one on every request that passes
 * isNeedRequestAd().
 */
public class GdtBannerAdLoad extends BaseAdSource<GdtBannerAdLoad> {

    /**
     * Null until the first requestAd creates it; destroy releases it but leaves the field set.
     */
    private UnifiedBannerView bannerView;
    /**
     * Set by every showAd call, including a call with a null container.
     */
    private ViewGroup container;

    /**
     * Does nothing before the first requestAd, because the banner is only created there.
     */
    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public void requestAd(Activity activity) {
        // A null activity returns before init, so no event is logged and no listener is called.
        if (activity == null) {
            return;
        }
        // Runs before isNeedRequestAd(), and also performs the one-time platform SDK init in
        // BaseAdSource.
        init(activity);
        //是否需要进行请求
        if (!isNeedRequestAd()) {
            return;
        }
        // These are written into the shared base event. Every later event (success, error,
        // exposure, click, close) copies it with putAll and carries these values.
        mBaseTheoneEvent.putEnum("source","qq");
        mBaseTheoneEvent.putEnum("style", " banner" );
        // A fresh copy, so "status" stays out of the base event.
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);

        if (bannerView != null) {
            // The previous banner is released before it is replaced, so repeated requests leave
            // only one live instance.
            bannerView.destroy();
        }
        bannerView = new UnifiedBannerView(activity, mSourceBean.getPosId(), adListener);
        // 轮播时间按毫秒传入，优量汇按秒
        bannerView.setRefresh(mAdSetting.getBannerInterval() / 1000);
        // Loading starts only after the refresh interval is set: an interval of 30000 ms reaches
        // the banner as 30, and any value under 1000 becomes 0 through integer division.
        bannerView.loadAD();
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        // The base showAd always runs first, even when the container is null or no banner exists.
        super.showAd(activity, container);
        this.container = container;
        if (container == null){
            LogUtils.showLogE("TorriVioSDK", "gdt showBanner container is null --->");
            return;
        }
        if (bannerView != null){
            // Clears the container even when it ends up with no banner, because the banner only
            // exists after requestAd().
            this.container.removeAllViews();
            // The banner must not have a different parent here, because ViewGroup.addView rejects
            // a child that already has one.
            container.addView(bannerView);
        }

    }


    /**
     * A field initializer, so it is already non-null when requestAd() passes it to the banner.
     */
    UnifiedBannerADListener adListener = new UnifiedBannerADListener() {
        @Override
        public void onADReceive() {
            LogUtils.LogD("TorriVioSDK", "gdt banner onADReceive--->" + " ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            theoneEvent.putEnum("status","success");
            // Callbacks log with TorriVioSDK.getContext(), because no activity is available inside
            // the listener.
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adRequest", theoneEvent);
            // Read once, so the null check and the call use the same reference.
            OnAdRequestListener onAdRequestListener = mBaseOnAdRequestListener;
            if (onAdRequestListener != null) {
                onAdRequestListener.onAdLoaded();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            // adError is read without a null check, so this callback relies on the SDK always
            // passing one.
            LogUtils.LogD("TorriVioSDK", "gdt banner onNoAD---> " + " errorCode: " + adError.getErrorCode() + " msg: " + adError.getErrorMsg());
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // Failures use the "status_error" key with the value "code,message", not "status".
            theoneEvent.putEnum("status_error",adError.getErrorCode()+","+adError.getErrorMsg());
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adRequest", theoneEvent);
            OnAdRequestListener onAdRequestListener = mBaseOnAdRequestListener;
            if (onAdRequestListener != null) {
                onAdRequestListener.onAdLoadFail(adError.getErrorCode(), adError.getErrorMsg());
            }
        }

        @Override
        public void onADExposure() {
            LogUtils.LogD("TorriVioSDK", "gdt banner onADExposure---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adExposure", theoneEvent);
            // Display events go to mOnAdEventListener, while load results go to
            // mBaseOnAdRequestListener, so a caller needs both listeners to see the full life
            // cycle.
            if (mOnAdEventListener != null) {
                mOnAdEventListener.onAdShow();
            }
        }

        @Override
        public void onADClosed() {
            LogUtils.LogD("TorriVioSDK", "gdt banner onADClosed---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // A close is logged as adClose with only the base tags, with no status key.
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adClose", theoneEvent);
            if (mOnAdEventListener != null) {
                mOnAdEventListener.onAdClose();
            }
        }

        @Override
        public void onADLeftApplication() {
            // Leaving the app is only logged: no analytics event is sent and no listener is
            // called.
            LogUtils.LogD("TorriVioSDK", "gdt banner onADLeftApplication---> ");
        }

        @Override
        public void onADClicked() {
            LogUtils.LogD("TorriVioSDK", "gdt banner onADClicked---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // A click is logged as adClick and then passed on as onAdClick.
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adClick", theoneEvent);
            if (mOnAdEventListener != null) {
                mOnAdEventListener.onAdClick();
            }
        }
    };

}
