/*
 * Loads one GDT express native ad, renders it and places it inside a container the caller
 * supplies, reporting each step to analytics and to the listeners inherited from BaseAdSource.
 * requestAd tags the shared base event with source and style, logs a request event and starts a
 * load of one ad. onADLoaded keeps the first returned view and notifies the request listener.
 * showAd has to follow that load: it stores the container and triggers render, and only
 * onRenderSuccess attaches the view, either directly or wrapped in a MarqueeLayout. Every
 * analytics event copies mBaseTheoneEvent, so the source and style set in requestAd appear on all
 * later events.
 */
package com.torrivio.sdk.source.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.widget.MarqueeLayout;
import com.torrivio.sdk.utils.LogUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.List;

/**
 * @description : GDT 信息流广告
 */
public class GdtFullScreenAd extends BaseAdSource<GdtFullScreenAd> {
    /**
     * Created again on each request that passes the checks in requestAd.
     */
    private NativeExpressAD nativeExpressAD;
    /**
     * The loaded ad view. It is null until onADLoaded runs; showAd then renders it and destroy
     * releases it.
     */
    private NativeExpressADView expressAdView;
    /**
     * Set by showAd and read in onRenderSuccess, which runs as a separate callback after render,
     * so the container has to outlive the showAd call.
     */
    private ViewGroup adContainer;

    /**
     * Releases only the loaded view; if nothing has loaded yet, the call does nothing.
     */
    @Override
    public void destroy() {
        if(expressAdView != null){
            expressAdView.destroy();
        }
    }

    @Override
    public void requestAd(Activity activity) {
        // A null activity ends the request before init, so no analytics event is sent and no load
        // starts.
        if (activity == null) {
            return;
        }
        init(activity);
        // When isNeedRequestAd reports false, the request stops after init but before any
        // analytics or load.
        if (!isNeedRequestAd()) {
            return;
        }
        // These enums are written into the shared base event, so every event later copied from it
        // (success, failure, click, close, exposure) carries source qq and style card.
        mBaseTheoneEvent.putEnum("source","qq");
        mBaseTheoneEvent.putEnum("style","card");
        TheoneEvent request = new TheoneEvent();
        request.putAll(mBaseTheoneEvent);
        request.putEnum("status","request");
        TheoneclickAgent.onEvent(activity, "adRequest",request);
        // Passes the application rather than the activity. The size comes from buildAdSize, so a
        // setting with width 0 keeps MATCH_PARENT.
        nativeExpressAD = new NativeExpressAD(activity.getApplication(),buildAdSize(), mSourceBean.getPosId(), expressAdListener);
        // Asks for a single ad; onADLoaded reads only index 0 of the returned list.
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        super.showAd(activity,adContainer);
        // A null container leaves both the stored container and the ad untouched.
        if (adContainer == null) {
            return;
        }
        // Stored before render because onRenderSuccess looks the container up when its callback
        // arrives.
        this.adContainer = adContainer;
        // If showAd runs before onADLoaded, nothing renders now: the container is stored, but this
        // class does not call render again later.
        if (expressAdView != null) {
            expressAdView.render();
        }
    }

    /**
     * Analytics in these callbacks use the context from TorriVioSDK, not the activity passed to
     * requestAd.
     */
    NativeExpressAD.NativeExpressADListener expressAdListener = new NativeExpressAD.NativeExpressADListener() {

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
            // Logs an adClick event that holds only the base fields, then forwards the click to
            // the event listener if one is set.
            LogUtils.LogD("TorriVioSDK","gdt NativeExpressAD onADClicked--->");
            TheoneEvent click = new TheoneEvent();
            click.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick",click);
            if(mOnAdEventListener != null){
                mOnAdEventListener.onAdClick();
            }
        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
            // Records adClose before notifying onAdClose. The view is neither removed nor
            // destroyed here.
            LogUtils.LogD("TorriVioSDK","gdt NativeExpressAD onADClosed--->");
            TheoneEvent close = new TheoneEvent();
            close.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose",close);
            if(mOnAdEventListener != null){
                mOnAdEventListener.onAdClose();
            }
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
            // Exposure, not render success, is what the caller receives as onAdShow.
            LogUtils.LogD("TorriVioSDK","gdt NativeExpressAD onADExposure--->");
            TheoneEvent expose = new TheoneEvent();
            expose.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure",expose);
            if(mOnAdEventListener != null){
                mOnAdEventListener.onAdShow();
            }
        }

        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            // Leaving the app is only logged; it produces no analytics event and no listener call.
            LogUtils.LogD("TorriVioSDK","gdt NativeExpressAD onADLeftApplication--->");
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            LogUtils.LogD("TorriVioSDK","gdt NativeExpressAD onADLoaded---> ");
            // The success event reuses the adRequest name and is told apart from the request event
            // by status success.
            TheoneEvent success = new TheoneEvent();
            success.putAll(mBaseTheoneEvent);
            success.putEnum("status","success");
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest",success);
            // Only index 0 is read, which matches the count of one passed to loadAD.
            expressAdView = list.get(0);
            // pattern type 2 is a video ad
            if (expressAdView.getBoundData().getAdPatternType() == 2) {
                expressAdView.setMediaListener(mediaListener);
            }

            // The request listener learns of the load before anything renders; rendering waits for
            // showAd.
            if (mBaseOnAdRequestListener != null){
                mBaseOnAdRequestListener.onAdLoaded();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtils.LogD("TorriVioSDK","gdt NativeExpressAD onNoAD---> "
                    + " errorCode: " + adError.getErrorCode() + " errorMsg: " + adError.getErrorMsg());
            TheoneEvent load_fail = new TheoneEvent();
            load_fail.putAll(mBaseTheoneEvent);
            // status_error joins code and message with a comma, so code 100 with message timeout
            // gives 100,timeout. Unlike the request and success events, this event carries no
            // status key.
            load_fail.putEnum("status_error",adError.getErrorCode()+","+adError.getErrorMsg());
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest",load_fail);
            if (mBaseOnAdRequestListener != null){
                mBaseOnAdRequestListener.onAdLoadFail(adError.getErrorCode(),adError.getErrorMsg());
            }
        }

        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
            // A render failure reaches only the event listener, with the fixed code -1; no
            // analytics event is sent.
            LogUtils.LogD("TorriVioSDK","gdt NativeExpressAD onRenderFail--->");
            if(mOnAdEventListener != null){
                mOnAdEventListener.onRenderFail(-1,"gdt native onRenderFail");
            }
        }

        @Override
        public void onRenderSuccess(NativeExpressADView expressADView) {
            LogUtils.LogD("TorriVioSDK","gdt NativeExpressAD onRenderSuccess--->");
            // With no stored container the view is not attached, but the listener still receives
            // onRenderSuccess with the view.
            if(adContainer != null){
                // Clearing the container first means a repeated render leaves a single ad in it.
                adContainer.removeAllViews();
                // An Android view can have only one parent, and addView throws if the child
                // already has one, so the view is detached from any earlier parent first.
                if (expressADView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) expressADView.getParent()).removeView(expressADView);
                }
                // When no ad setting exists, the marquee is off.
                boolean isMarquee = mAdSetting == null?false:mAdSetting.getNativeMarquee();
                if(isMarquee){
                    // In marquee mode the container holds the MarqueeLayout, and the ad view sits
                    // inside it rather than directly in the container.
                    MarqueeLayout marqueeLayout = new MarqueeLayout(adContainer.getContext());
                    marqueeLayout.addView(expressADView);
                    marqueeLayout.startMarquee();
                    adContainer.addView(marqueeLayout);
                }else{
                    adContainer.addView(expressADView);
                }
            }

            if(mOnAdEventListener != null){
                // The listener receives the rendered view whether or not it was attached here.
                mOnAdEventListener.onRenderSuccess(expressADView);
            }
        }
    };

    /**
     * onADLoaded installs this listener only for video ads. Each callback just logs, so video
     * progress reaches neither analytics nor any caller listener.
     */
    NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK","gdt NativeExpressAD onVideoCached--->");
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK","gdt NativeExpressAD onVideoComplete--->");
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            LogUtils.LogD("TorriVioSDK","gdt NativeExpressAD onVideoError--->");
        }

        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK","gdt NativeExpressAD onVideoInit--->");
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK","gdt NativeExpressAD onVideoLoading--->");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK","gdt NativeExpressAD onVideoPageClose--->");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK","gdt NativeExpressAD onVideoPageOpen--->");
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK","gdt NativeExpressAD onVideoPause--->");
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            LogUtils.LogD("TorriVioSDK","gdt NativeExpressAD onVideoReady--->");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK","gdt NativeExpressAD onVideoStart--->");
        }
    };

    /**
     * Starts from MATCH_PARENT by WRAP_CONTENT and replaces each dimension only when the setting
     * gives a non-zero value. For example, width 0 and height 300 give ADSize(MATCH_PARENT, 300).
     * Values are cast to int, which drops any fractional part.
     */
    public ADSize buildAdSize() {
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (mAdSetting != null) {
            if (mAdSetting.getAdWidth() != 0) {
                width = (int) mAdSetting.getAdWidth();
            }
            if (mAdSetting.getAdHeight() != 0) {
                height = (int) mAdSetting.getAdHeight();
            }
        }
        return new ADSize(width,height);
    }

}
