/*
 * Wraps a full-screen video ad from the Pangle ad library. requestAd passes a non-null activity to
 * init, and loadAd sends a request event, builds an AdSlot and starts an asynchronous load. On
 * success the load callback keeps the returned ad in fullScreenVideoAd, attaches the interaction
 * listener and only then reports onAdLoaded. showAd presents that stored ad. Every analytics event
 * is a fresh copy of the shared mBaseTheoneEvent. That base event gains source, style and, after a
 * load, request_id, so later exposure, click and close events carry those values too.
 */
package com.torrivio.sdk.source.pangle;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

/**
 * @类说明: 穿山甲全屏视频广告
 */
public class FullScreenVideoSource extends PangleBaseAd<FullScreenVideoSource> {

    /**
     * Set only by onFullScreenVideoAdLoad and read by showAd. It stays null until a load succeeds,
     * and in that case showAd shows nothing. A later successful load replaces the earlier ad.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    @Override
    public void requestAd(Activity mActivity) {
        if (mActivity == null) return;
        init(mActivity);
    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        super.showAd(activity, adContainer);

        // super.showAd always runs first. Only the library's show call is guarded, so a null,
        // finishing or destroyed activity just skips presenting the ad.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    public void loadAd(Activity mActivity) {

        // When isNeedRequestAd reports false, the method returns before any analytics event or
        // network request.
        if (!isNeedRequestAd()) return;

        // These values are written into the shared base event rather than a local copy, so every
        // event later copied from it with putAll carries them.
        mBaseTheoneEvent.putEnum("source","pangle");
        mBaseTheoneEvent.putEnum("style","fullpage");
        TheoneEvent te = new TheoneEvent();
        te.putAll(mBaseTheoneEvent);
        te.putEnum("status","request");
        TheoneclickAgent.onEvent(mActivity,"adRequest",te);

        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        int orientationlandscapeorientation = TTAdConstant.VERTICAL;
        // Vertical is the default. Horizontal is used only when a setting exists and
        // isShowLandScape is true, so a null mAdSetting gives vertical.
        if(mAdSetting != null ? mAdSetting.isShowLandScape():false){
            orientationlandscapeorientation = TTAdConstant.HORIZONTAL;
        }

        AdSlot adOptimiseSlotFull;

        // The accepted express size is set only when a width is configured. Width 360 with height
        // 640 requests 360x640, while width 0 or no setting leaves the size unset. Height is not
        // checked, so width 360 with height 0 still sends 360x0.
        if (mAdSetting != null && mAdSetting.getAdWidth() != 0) {
            adOptimiseSlotFull = new AdSlot.Builder()
                    .setCodeId(mSourceBean.getPosId())
                    .setExpressViewAcceptedSize(mAdSetting.getAdWidth(), mAdSetting.getAdHeight())
                    //是否支持DeepLink 可选参数，预留字段
                    .setSupportDeepLink(true)
                    //加载类型：实时加载
                    .setAdLoadType(TTAdLoadType.LOAD)
                    //是否横向
                    .setOrientation(orientationlandscapeorientation)
                    .build();
        } else {
            adOptimiseSlotFull = new AdSlot.Builder()
                    .setCodeId(mSourceBean.getPosId())
                    //是否支持DeepLink 可选参数，预留字段
                    .setSupportDeepLink(true)
                    //加载类型：实时加载
                    .setAdLoadType(TTAdLoadType.LOAD)
                    //是否横向
                    .setOrientation(orientationlandscapeorientation)
                    .build();
        }

        //step5:请求广告
        adNative.loadFullScreenVideoAd(adOptimiseSlotFull, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // On failure a new event is built from the base event with status_error set to
                // "code,message"; for example code 5 with message "x" gives "5,x". The failure is
                // then passed on to the request listener.
                LogUtils.LogD("TorriVioSDK", "csj loadFullScreenVideoAd onError---> code: " + code + " msg: " + message);

                TheoneEvent te = new TheoneEvent();
                te.putAll(mBaseTheoneEvent);
                te.putEnum("status_error",code + "," + message);
                // The application context from TorriVioSDK is used here because the callback may
                // arrive after the requesting activity is gone.
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adRequest",te);

                if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoadFail(code, message);
            }

            //广告加载完成回调
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullAd) {
                LogUtils.LogD("TorriVioSDK", "csj loadFullScreenVideoAd onFullScreenVideoAdLoad---> ");
                // Kept in the field before anything else, so showAd can present it even if the
                // steps below throw.
                fullScreenVideoAd = fullAd;

                // request_id goes into the base event so that the exposure, click and close events
                // carry it. Any exception is swallowed, for example null extra info or a
                // non-String value, and the success event is still sent without it.
                try{
                    String requestId = (String) fullScreenVideoAd.getMediaExtraInfo().get("request_id");
                    mBaseTheoneEvent.putEnum("request_id",requestId);
                }catch (Exception e){

                }

                // The success event also picks up request_id, since it is copied after that id was
                // stored in the base event.
                TheoneEvent te = new TheoneEvent();
                te.putAll(mBaseTheoneEvent);
                te.putEnum("status","success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adRequest",te);

                //设置全屏视频广告交互回调
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    // This listener is attached at load time, not in showAd, so it is already in
                    // place when showFullScreenVideoAd runs. Exposure, click and close are sent to
                    // analytics; video complete and skip only reach mOnVideoAdListener.
                    @Override
                    public void onAdShow() {
                        LogUtils.LogD("TorriVioSDK", "csj loadFullScreenVideoAd onAdShow--->");

                        TheoneEvent te = new TheoneEvent();
                        te.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adExposure",te);

                        if (mOnVideoAdListener != null) mOnVideoAdListener.onAdShow();
                    }

                    //视频素材的表层点击
                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.LogD("TorriVioSDK", " csj loadFullScreenVideoAd onAdClick--->");

                        TheoneEvent te = new TheoneEvent();
                        te.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adClick",te);

                        if (mOnVideoAdListener != null) mOnVideoAdListener.onAdClick();
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.LogD("TorriVioSDK", "csj loadFullScreenVideoAd onAdClose--->");

                        TheoneEvent te = new TheoneEvent();
                        te.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adClose",te);

                        if (mOnVideoAdListener != null) mOnVideoAdListener.onAdClose();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        LogUtils.LogD("TorriVioSDK", "csj loadFullScreenVideoAd onVideoComplete--->");
                        if (mOnVideoAdListener != null) mOnVideoAdListener.onVideoComplete();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.LogD("TorriVioSDK", "csj loadFullScreenVideoAd onSkippedVideo--->");
                        if (mOnVideoAdListener != null) mOnVideoAdListener.onSkippedVideo();
                    }
                });
                // onAdLoaded fires only after the interaction listener is attached. A caller that
                // calls showAd straight from this callback therefore still receives the show and
                // close callbacks.
                if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoaded();
            }

            @Override
            public void onFullScreenVideoCached() {
                // Both cache callbacks only log. Readiness is reported from
                // onFullScreenVideoAdLoad, not from caching.
                LogUtils.LogD("TorriVioSDK", "csj loadFullScreenVideoAd onFullScreenVideoCached---> ");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenVideoAd) {
                LogUtils.LogD("TorriVioSDK", "csj loadFullScreenVideoAd onFullScreenVideoCached---> ");
            }

        });
    }

    @Override
    public void destroy() {
    }

}
