/*
 * Requests and shows a full-screen video ad through the GM mediation SDK and reports each stage to
 * the analytics agent. requestAd creates the ad object and tags the shared base event with source
 * "csjm" and style "fullpage". It then logs a request event and loads at once if the mediation
 * config is ready, or leaves the load to a config callback. showAd attaches the playback listener
 * and shows the ad, and that listener and the load callback send events and forward results to the
 * request and video listeners held by the base class. destroy removes the callback registration
 * and releases the ad.
 */
package com.torrivio.sdk.source.banner;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

/**
 * 全屏视频广告
 */
public class FullVideoAdSource extends BaseBannerLoad<FullVideoAdSource> {
    //穿山甲 全屏视频 广告
    private GMFullVideoAd fullVideoAd;

    /**
     * Runs the deferred load once the mediation SDK has its config. requestAd registers it only
     * after fullVideoAd has been assigned, so the load has an ad object to call.
     */
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            LogUtils.showLogE("TorriVioSDK", "load ad 在 config 回调中加载广告--------->" );
            loadFullVideoAd();
        }
    };

    /**
     * Unregistering first stops a config callback that is still pending from starting a load on an
     * ad that is being released. The null check covers a source whose requestAd never created an
     * ad.
     */
    @Override
    public void destroy() {
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if (fullVideoAd != null) {
            fullVideoAd.destroy();
        }
    }

    @Override
    public void requestAd(Activity mActivity) {
        // Returning here or at the isNeedRequestAd check leaves fullVideoAd as it was, so no new
        // load starts.
        if (mActivity == null) return;
        init(mActivity);
        if (!isNeedRequestAd()) return;

        // The ad must exist before either load path below, because loadFullVideoAd calls loadAd on
        // this field.
        fullVideoAd = new GMFullVideoAd(mActivity, mSourceBean.getPosId());
        // These tags go into the shared base event, so every event later copied from it carries
        // them: exposure, click, close and failures.
        mBaseTheoneEvent.putEnum("source", "csjm");
        mBaseTheoneEvent.putEnum("style", "fullpage");
        // Copying into a fresh event keeps "status" out of the shared base event, so later events
        // do not inherit "request".
        TheoneEvent event = new TheoneEvent();
        event.putAll(mBaseTheoneEvent);
        event.putEnum("status", "request");
        TheoneclickAgent.onEvent(mActivity, "adRequest", event);
        // If the config is already loaded the ad loads now; otherwise loading waits for
        // configCallback.
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtils.showLogE("TorriVioSDK", "configLoadSuccess--------->" );
            loadFullVideoAd();
        } else {
            LogUtils.showLogE("TorriVioSDK", "registerConfigCallback--------->" );
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    @Override
    public void showAd(Activity mActivity, ViewGroup adContainer) {
        // The parent's showAd runs before the activity check, even for a finishing or destroyed
        // activity.
        super.showAd(mActivity, adContainer);
        if (mActivity == null || mActivity.isFinishing()
                || mActivity.isDestroyed()) {
            return;
        }
        try{
            // fullVideoAd is null until requestAd creates it, and then nothing is shown.
            // Exceptions while showing are swallowed, so they never reach the caller.
            if(fullVideoAd != null){
                // The listener is attached just before showing, so playback callbacks arrive
                // through fullVideoListener.
                fullVideoAd.setFullVideoAdListener(fullVideoListener);
                fullVideoAd.showFullAd(mActivity);
            }
        }catch (Exception ignored){
        }
    }

    GMFullVideoAdListener fullVideoListener = new GMFullVideoAdListener() {
        // Click events carry the ecpm details from addEcpmInfo when the SDK reports them.
        @Override
        public void onFullVideoAdClick() {
            LogUtils.LogD("TorriVioSDK", "csjm onFullVideoAdClick ---> ");
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            addEcpmInfo(event);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", event);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClick();
            }
        }

        @Override
        public void onFullVideoAdClosed() {
            LogUtils.LogD("TorriVioSDK", "csjm onFullVideoAdClosed --->");
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", event);
            if(mOnVideoAdListener!=null){
                mOnVideoAdListener.onAdClose();
            }
        }

        @Override
        public void onFullVideoAdShow() {
            LogUtils.LogD("TorriVioSDK", "csjm  onFullVideoAdShow--->" );
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            addEcpmInfo(event);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", event);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdShow();
            }
        }

        @Override
        public void onFullVideoAdShowFail(AdError adError) {
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            if (adError != null){
                event.putEnum("errorMsg", adError.message);
                event.putEnum("errorCode", ""+adError.code);
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "onAdShowFail", event);
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            Log.d("TorriVioSDK", "onRewardVerify");
            LogUtils.LogD("TorriVioSDK", "csjm fullscreen onRewardVerify--->" );
            if(mOnVideoAdListener!=null){
                boolean isVerify = rewardItem != null && rewardItem.rewardVerify();
                mOnVideoAdListener.onRewardVerify(isVerify);
            }
        }

        @Override
        public void onSkippedVideo() {
            LogUtils.LogD("TorriVioSDK", "csjm fullscreen onSkippedVideo--->" );
            if(mOnVideoAdListener!=null){
                mOnVideoAdListener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoComplete() {
            LogUtils.LogD("TorriVioSDK", "csjm fullscreen onVideoComplete--->" );
            if(mOnVideoAdListener!=null){
                mOnVideoAdListener.onVideoComplete();
            }
        }

        @Override
        public void onVideoError() {
            LogUtils.LogD("TorriVioSDK", "csjm fullscreen onVideoError--->" );
            if(mOnVideoAdListener!=null){
                mOnVideoAdListener.onVideoError();
            }
        }
    };
    /**
     * Builds the slot from mAdSetting and starts the load. Without settings it uses download type
     * 1 and portrait. Sound is always muted and the user ID is fixed.
     */
    private void loadFullVideoAd() {
        int downloadType = 1;
        if (mAdSetting != null) {
            downloadType = mAdSetting.getDownloadType();
        }
        // Landscape applies only when settings exist and ask for it: true gives orientation 2,
        // while false or missing settings give 1.
        boolean isLandScape = mAdSetting != null && mAdSetting.isShowLandScape();
        // 创建广告请求参数AdSlot
        GMAdSlotFullVideo gmAdSlotRewardVideo = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID("user")//用户id
                .setMuted(true)
                .setDownloadType(downloadType)
                .setOrientation(isLandScape ? 2 : 1)//期望视频的播放方向：2 横屏，1 竖屏
                .build();
        //请求广告，对请求回调的广告作处理
        fullVideoAd.loadAd(gmAdSlotRewardVideo, new GMFullVideoAdLoadCallback(){
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                LogUtils.LogD("TorriVioSDK", "csjm  onFullVideoLoadFail---> code: "+ adError.code+" msg: "+adError.message);
                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                event.putEnum("status_error", adError.code+","+adError.message);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);
                if(mBaseOnAdRequestListener!=null){
                    mBaseOnAdRequestListener.onAdLoadFail(adError.code, adError.message);
                }
            }

            @Override
            public void onFullVideoAdLoad() {
                LogUtils.LogD("TorriVioSDK", "csjm onRewardVideoAdLoad --->");
                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                event.putEnum("status", "success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);
                if(mBaseOnAdRequestListener!=null){
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }

            @Override
            public void onFullVideoCached() {
                LogUtils.LogD("TorriVioSDK", "csjm onRewardVideoCached --->  ");
            }
        });
    }

    /**
     * Reads the network's platform name, ID and pre-ecpm from getShowEcpm, stores them in the base
     * fields gmPlatform, gmPosId and gmPreEcpm, and adds them to the event. When getShowEcpm is
     * null, the event and the fields are left unchanged.
     */
    private void addEcpmInfo(TheoneEvent event) {
        if (fullVideoAd != null && fullVideoAd.getShowEcpm() != null) {
            LogUtils.LogE("TorriVioSDK","csjm fullscreen --->gmAdPfCode:"+fullVideoAd.getShowEcpm().getAdNetworkRitId());
            gmPlatform = fullVideoAd.getShowEcpm().getAdNetworkPlatformName();
            gmPosId = fullVideoAd.getShowEcpm().getAdNetworkRitId();
            gmPreEcpm = fullVideoAd.getShowEcpm().getPreEcpm();
            event.putEnum("gmAdPlatform", gmPlatform);
            event.putEnum("gmAdPfCode", gmPosId);
            event.putEnum("gmAdPfPrice", gmPreEcpm);
        }
    }
}
