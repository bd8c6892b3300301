/*
 * Requests and shows a full-screen interstitial ad through the GM mediation SDK. requestAd creates
 * the ad, tags the base event with source "csjm" and style "insertfullscreen", and logs a request.
 * It then loads at once or after the mediation config arrives. The load builds a slot that is
 * muted, at half volume, with orientation and image size taken from mAdSetting. showAd shows the
 * ad only when the SDK reports it ready. The listener sends click, show, close and failure events
 * to the analytics agent and forwards them to the video listener, and destroy unregisters the
 * config callback and releases the ad.
 */
package com.torrivio.sdk.source.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.torrivio.sdk.utils.PlatformNames;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

/**
 * 插屏全屏广告
 */
public class InterstitialFullAdSource extends BaseBannerLoad<InterstitialFullAdSource> {
    //穿山甲 插屏全屏 广告
    private GMInterstitialFullAd interstitialAd;

    /**
     * Deferred load that runs when the mediation config arrives. It is registered only after
     * requestAd has assigned interstitialAd, so loadInterstitialFullAd has an ad to call.
     */
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            LogUtils.showLogE("TorriVioSDK", "load ad 在 config 回调中加载广告--------->" );
            loadInterstitialFullAd();
        }
    };
    //广告释放
    @Override
    public void destroy() {
        // Unregistering first keeps a pending config callback from loading into an ad that is
        // being released.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
    //请求广告
    @Override
    public void requestAd(Activity mActivity) {
        // Returning here or at the isNeedRequestAd check leaves interstitialAd unchanged, so no
        // new load starts.
        if (mActivity == null) return;
        init(mActivity);
        if (!isNeedRequestAd()) return;
        // The ad must exist before either load path, because loadInterstitialFullAd calls loadAd
        // on this field.
        interstitialAd = new GMInterstitialFullAd(mActivity, mSourceBean.getPosId());
        // Written into the shared base event, so all later events copied from it carry source and
        // style.
        mBaseTheoneEvent.putEnum("source", "csjm");
        mBaseTheoneEvent.putEnum("style", "insertfullscreen");
        // A fresh copy keeps "status" out of the shared base event, so exposure and click events
        // do not inherit "request".
        TheoneEvent event = new TheoneEvent();
        event.putAll(mBaseTheoneEvent);
        event.putEnum("status", "request");
        TheoneclickAgent.onEvent(mActivity, "adRequest", event);
        // A loaded config means the ad loads now; otherwise configCallback starts the load later.
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtils.showLogE("TorriVioSDK", "configLoadSuccess--------->" );
            loadInterstitialFullAd();
        } else {
            LogUtils.showLogE("TorriVioSDK", "registerConfigCallback--------->" );
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }
    //广告展示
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
            // Besides the null check, isReady skips an ad the SDK does not report as ready.
            // Exceptions from showing are swallowed and never reach the caller.
            if (interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.setAdInterstitialFullListener(interstitialListener);
                interstitialAd.showAd(mActivity);
            }
        }catch (Exception ignored){
        }

    }

    //定义广告回调
    GMInterstitialFullAdListener interstitialListener = new GMInterstitialFullAdListener() {
        // Leaving the app and opening the ad are only logged; neither sends an event or calls the
        // listener.
        @Override
        public void onAdLeftApplication() {
            LogUtils.LogD("TorriVioSDK", "csjm insertfullscreen onAdLeftApplication--->");
        }

        @Override
        public void onAdOpened() {
            LogUtils.LogD("TorriVioSDK", "csjm insertfullscreen onAdOpened--->");
        }

        @Override
        public void onInterstitialFullClick() {
            LogUtils.LogD("TorriVioSDK", "csjm insertfullscreen onInterstitialFullClick---> ");
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            if(interstitialAd != null && !TextUtils.isEmpty(PlatformNames.getPlatformName(interstitialAd.getAdNetworkPlatformId()))){
                event.putEnum("gmAdPlatform", PlatformNames.getPlatformName(interstitialAd.getAdNetworkPlatformId()));
                event.putEnum("gmAdPfCode", interstitialAd.getAdNetworkRitId());
                event.putEnum("gmAdPfPrice", interstitialAd.getPreEcpm());
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", event);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClick();
            }
        }
        @Override
        public void onInterstitialFullClosed() {
            LogUtils.LogD("TorriVioSDK", "insertfullscreen onInterstitialFullClosed --->");
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", event);
            if(mOnVideoAdListener!=null){
                mOnVideoAdListener.onAdClose();
            }
        }
        @Override
        public void onInterstitialFullShow() {
            LogUtils.LogD("TorriVioSDK", "csjm  insertfullscreen  onInterstitialFullShow--->" );
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            if(interstitialAd != null && !TextUtils.isEmpty(PlatformNames.getPlatformName(interstitialAd.getAdNetworkPlatformId()))){
                LogUtils.LogE("TorriVioSDK","csjm loadSplashAd onAdShow --->gmAdPfCode:"+interstitialAd.getAdNetworkRitId());
                gmPlatform = PlatformNames.getPlatformName(interstitialAd.getAdNetworkPlatformId());
                gmPosId = interstitialAd.getAdNetworkRitId();
                gmPreEcpm = interstitialAd.getPreEcpm();
                event.putEnum("gmAdPlatform", gmPlatform);
                event.putEnum("gmAdPfCode", gmPosId);
                event.putEnum("gmAdPfPrice", gmPreEcpm);
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", event);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdShow();
            }
        }
        @Override
        public void onInterstitialFullShowFail(AdError error) {
            LogUtils.LogD("TorriVioSDK", "csjm insertfullscreen onInterstitialFullShowFail---> ");
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            if (error != null){
                event.putEnum("errorMsg", error.message);
                event.putEnum("errorCode", ""+error.code);
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "onAdShowFail", event);
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            Log.d("TorriVioSDK", "onRewardVerify");
            LogUtils.LogD("TorriVioSDK", "csjm insertfullscreen onRewardVerify--->" );
            if(mOnVideoAdListener!=null){
                boolean isVerify = rewardItem != null && rewardItem.rewardVerify();
                mOnVideoAdListener.onRewardVerify(isVerify);
            }
        }

        @Override
        public void onSkippedVideo() {
            LogUtils.LogD("TorriVioSDK", "csjm insertfullscreen onSkippedVideo--->" );
            if(mOnVideoAdListener!=null){
                mOnVideoAdListener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoComplete() {
            LogUtils.LogD("TorriVioSDK", "csjm insertfullscreen onVideoComplete--->" );
            if(mOnVideoAdListener!=null){
                mOnVideoAdListener.onVideoComplete();
            }
        }

        @Override
        public void onVideoError() {
            LogUtils.LogD("TorriVioSDK", "csjm insertfullscreen onVideoError--->" );
            if(mOnVideoAdListener!=null){
                mOnVideoAdListener.onVideoError();
            }
        }
    };
    /**
     * Without mAdSetting, the slot uses download type 1, an image size of 0 by 0, and portrait.
     */
    private void loadInterstitialFullAd() {
        int downloadType = 1;
        if (mAdSetting != null) {
            downloadType = mAdSetting.getDownloadType();
        }
        int expectedWidth = 0, expectedHeight = 0;
        if (mAdSetting != null) {
            // The int cast drops any fractional part of the configured size before it reaches
            // setImageAdSize.
            expectedWidth = (int) (mAdSetting.getAdWidth());
            expectedHeight = (int) (mAdSetting.getAdHeight());
        }
        // Landscape applies only when settings exist and ask for it: true gives orientation 2, and
        // otherwise 1.
        boolean isLandScape = mAdSetting != null && mAdSetting.isShowLandScape();
        // 创建广告请求参数AdSlot
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setMuted(true)
                .setDownloadType(downloadType)
                .setUserID("user")
                .setOrientation(isLandScape ? 2 : 1)//设置广告的横竖方向：2 横屏，1 竖屏
                .setImageAdSize(expectedWidth, expectedHeight)//设置广告需要的宽高
                .setVolume(0.5f)//设置音量：0-1 之间
                .build();
        //加载广告
        interstitialAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                LogUtils.LogD("TorriVioSDK", "csjm  insertfullscreen---> code: "+ adError.code+" msg: "+adError.message);
                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                event.putEnum("status_error", adError.code+","+adError.message);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);
                if(mBaseOnAdRequestListener!=null){
                    mBaseOnAdRequestListener.onAdLoadFail(adError.code, adError.message);
                }
            }
            @Override
            public void onInterstitialFullAdLoad() {
                LogUtils.LogD("TorriVioSDK", "csjm insertfullscreen --->" );
                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                event.putEnum("status", "success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);
                if(mBaseOnAdRequestListener!=null){
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }
            @Override
            public void onInterstitialFullCached() {
                LogUtils.LogD("TorriVioSDK", "csjm insertfullscreen --->  ");
            }


        });
    }
}
