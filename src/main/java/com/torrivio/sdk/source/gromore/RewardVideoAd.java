/*
 * Loads and shows one rewarded video through the GM mediation SDK, and reports each stage as an
 * analytics event. requestAd tags the shared base event with source and style, logs the request
 * and builds the GMRewardAd. It then loads at once if the SDK config is ready, or waits for
 * configCallback. showAd attaches two listeners before playing, one for the first play and one for
 * a replay, and each forwards to its own caller listener. putEcpmInfo copies the serving network's
 * platform, id and price into events and into the inherited gm fields. destroy releases the ad and
 * the config callback.
 */
package com.torrivio.sdk.source.gromore;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.source.banner.BaseBannerLoad;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

/**
 * Works on state held by BaseBannerLoad: the base event, the source bean, the ad setting and the
 * caller listeners.
 */
public class RewardVideoAd extends BaseBannerLoad<RewardVideoAd> {

    /**
     * 激励视频
     */
    private GMRewardAd rewardAd;

    /**
     * 配置加载完成回调
     */
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        // Only registered when requestAd found the config not ready, so this is the deferred path
        // into loadRewardVideo.
        @Override
        public void configLoad() {
            LogUtils.showLogE("TorriVioSDK", "load ad 在 config 回调中加载广告--------->");
            // rewardAd was already created in requestAd before registration, so the load here has
            // an ad object to use.
            loadRewardVideo();
        }
    };

    @Override
    public void destroy() {
        // Dropping the config callback keeps a late config load from calling loadRewardVideo after
        // the ad is released.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if (null != rewardAd) {
            rewardAd.destroy();
        }
    }

    @Override
    public void requestAd(Activity activity) {
        // A null activity ends the request with no event, no ad object and no listener call.
        if (activity == null) {
            return;
        }
        // init runs before the need check and before any of the base loader's state is read below.
        init(activity);
        // When the base loader decides no request is needed, nothing is logged and rewardAd stays
        // as it was.
        if (!isNeedRequestAd()){
            return;
        }
        // source and style are written into the shared base event, so every later event of this ad
        // carries them, since each one copies it by putAll.
        mBaseTheoneEvent.putEnum("source", "csjm");
        mBaseTheoneEvent.putEnum("style", "rewarded");
        TheoneEvent requestEvent = new TheoneEvent();
        requestEvent.putAll(mBaseTheoneEvent);
        requestEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", requestEvent);
        // Created before either load path, using the source bean's position id; both
        // loadRewardVideo and showAd rely on this object.
        rewardAd = new GMRewardAd(activity, mSourceBean.getPosId());
        // Config ready: load now. Otherwise the load waits on configCallback, with no time limit
        // in this class.
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadRewardVideo();
        } else {
            LogUtils.showLogE("TorriVioSDK", "registerConfigCallback--------->");
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup) {
        // The base showAd runs first, even when the activity check below then returns.
        super.showAd(activity, viewGroup);
        // A finishing or destroyed activity cannot host the player, so nothing is shown.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            // rewardAd stays null until requestAd passes its checks, so showing before any request
            // does nothing.
            if (rewardAd != null) {
                // Both listeners are set before showRewardAd, so callbacks of the first play and
                // of any replay reach their handlers.
                rewardAd.setRewardAdListener(rewardListener);
                rewardAd.setRewardPlayAgainListener(playAgainListener);
                rewardAd.showRewardAd(activity);
            }
        } catch (Exception e) {
        }

    }

    /**
     * 激励视频广告回调
     */
    GMRewardedAdListener rewardListener = new GMRewardedAdListener() {
        // The exposure event carries the eCPM data of the network that served the ad, and the
        // caller's video listener is told after it.
        @Override
        public void onRewardedAdShow() {
            LogUtils.LogD("TorriVioSDK", "csjm loadRewardVideoAd onAdShow--->");
            TheoneEvent adEvent = new TheoneEvent();
            adEvent.putAll(mBaseTheoneEvent);
            putEcpmInfo(adEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", adEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdShow();
            }
        }

        @Override
        public void onRewardClick() {
            LogUtils.LogD("TorriVioSDK", "csjm onRewardClick ---> ");
            TheoneEvent adEvent = new TheoneEvent();
            adEvent.putAll(mBaseTheoneEvent);
            putEcpmInfo(adEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", adEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClick();
            }
        }

        // The close event carries no eCPM data, unlike show, click and verify.
        @Override
        public void onRewardedAdClosed() {
            LogUtils.LogD("TorriVioSDK", "csjm onRewardedAdClosed --->");
            TheoneEvent adEvent = new TheoneEvent();
            adEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", adEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClose();
            }
        }

        // Completion, error and skip send no analytics event; they only log and reach the caller's
        // listener.
        @Override
        public void onVideoComplete() {
            LogUtils.LogD("TorriVioSDK", "csjm loadRewardVideoAd onVideoComplete--->");
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onVideoComplete();
            }
        }

        @Override
        public void onVideoError() {
            LogUtils.LogD("TorriVioSDK", "csjm loadRewardVideoAd onVideoError--->");
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onVideoError();
            }
        }

        /**
         * 跳过视频时回调
         */
        @Override
        public void onSkippedVideo() {
            LogUtils.LogD("TorriVioSDK", "csjm loadRewardVideoAd onSkippedVideo--->");
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onSkippedVideo();
            }
        }

        /**
         * 视频播放完毕并验证：true发送奖励，false不发送奖励
         */
        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            // The same null-safe expression feeds both the event and the callback, so they always
            // agree. For example, a null rewardItem gives false in both.
            Log.d("TorriVioSDK", "onRewardVerify");
            LogUtils.LogD("TorriVioSDK", "csjm loadRewardVideoAd onRewardVerify--->");

            TheoneEvent adEvent = new TheoneEvent();
            adEvent.putAll(mBaseTheoneEvent);
            adEvent.put("isRewardValid", rewardItem != null && rewardItem.rewardVerify());
            putEcpmInfo(adEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRewardVerify", adEvent);

            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onRewardVerify(rewardItem != null && rewardItem.rewardVerify());
            }
        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {
            // A show failure is logged with the error's message and code when an error is given;
            // this path makes no caller listener call.
            TheoneEvent adEvent = new TheoneEvent();
            adEvent.putAll(mBaseTheoneEvent);
            if(adError!=null){
              adEvent.putEnum("errorMsg", adError.message);
              adEvent.putEnum("errorCode",adError.code+"");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "onAdShowFail", adEvent);
        }
    };

    /**
     * 激励视频再来一次回调
     */
    GMRewardedAdListener playAgainListener = new GMRewardedAdListener() {
        // Mirrors rewardListener, but adds isAgain=true to each analytics event and reports to
        // mOnVideoAgainAdListener, so replays are counted apart from the first play.
        @Override
        public void onRewardedAdShow() {
            LogUtils.LogD("TorriVioSDK", "csjm loadRewardVideoAd onAdShow--->");
            TheoneEvent adEvent = new TheoneEvent();
            adEvent.putAll(mBaseTheoneEvent);
            adEvent.put("isAgain",true);
            putEcpmInfo(adEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", adEvent);
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onAdShow();
            }
        }

        @Override
        public void onRewardClick() {
            LogUtils.LogD("TorriVioSDK", "csjm onRewardClick ---> ");
            TheoneEvent adEvent = new TheoneEvent();
            adEvent.putAll(mBaseTheoneEvent);
            putEcpmInfo(adEvent);
            // isAgain is added after putEcpmInfo here and before it in the show handler; the order
            // has no effect because the keys differ.
            adEvent.put("isAgain",true);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", adEvent);
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onAdClick();
            }
        }

        @Override
        public void onRewardedAdClosed() {
            LogUtils.LogD("TorriVioSDK", "csjm onRewardedAdClosed --->");
            TheoneEvent adEvent = new TheoneEvent();
            adEvent.putAll(mBaseTheoneEvent);
            adEvent.put("isAgain",true);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", adEvent);
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onAdClose();
            }
        }

        @Override
        public void onVideoComplete() {
            LogUtils.LogD("TorriVioSDK", "csjm loadRewardVideoAd onVideoComplete--->");
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onVideoComplete();
            }
        }

        @Override
        public void onVideoError() {
            LogUtils.LogD("TorriVioSDK", "csjm loadRewardVideoAd onVideoError--->");
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onVideoError();
            }
        }

        /**
         * 跳过视频时回调
         */
        @Override
        public void onSkippedVideo() {
            LogUtils.LogD("TorriVioSDK", "csjm loadRewardVideoAd onSkippedVideo--->");
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onSkippedVideo();
            }
        }

        /**
         * 视频播放完毕并验证：true发送奖励，false不发送奖励
         */
        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            Log.d("TorriVioSDK", "onRewardVerify");
            LogUtils.LogD("TorriVioSDK", "csjm loadRewardVideoAd onRewardVerify--->");

            TheoneEvent adEvent = new TheoneEvent();
            adEvent.putAll(mBaseTheoneEvent);
            adEvent.put("isRewardValid", rewardItem != null && rewardItem.rewardVerify());
            putEcpmInfo(adEvent);
            adEvent.put("isAgain",true);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRewardVerify", adEvent);

            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onRewardVerify(rewardItem != null && rewardItem.rewardVerify());
            }
        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {
            TheoneEvent adEvent = new TheoneEvent();
            adEvent.putAll(mBaseTheoneEvent);
            // A replay show failure is logged like the first play's but tagged isAgain; no caller
            // listener is called.
            adEvent.put("isAgain",true);
            if(adError!=null){
                adEvent.putEnum("errorMsg", adError.message);
                adEvent.putEnum("errorCode",adError.code+"");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "onAdShowFail", adEvent);
        }
    };

    private void loadRewardVideo() {
        // Defaults are download type 1 and orientation 1, used when mAdSetting is null. With a
        // setting, isShowLandScape true gives orientation 2 and false gives 1.
        int downloadType = 1;
        int orientation = 1;
        if (mAdSetting != null) {
            downloadType = mAdSetting.getDownloadType();
        }
        if (mAdSetting != null) {
            orientation = mAdSetting.isShowLandScape() ? 2 : 1;
        }
        // The slot asks for a muted, zero-volume video played on a surface view, with a reward of
        // 1 of the named item and a fixed user id.
        GMAdSlotRewardVideo adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                //奖励的名称
                .setRewardName("金币")
                .setRewardAmount(1)
                //用来标识用户的Id
                .setUserID("user")
                .setUseSurfaceView(true)
                .setMuted(true)
                .setDownloadType(downloadType)
                .setOrientation(orientation)
                .build();

        // Load results go to analytics as adRequest events and to the base request listener. The
        // cached callback only logs.
        rewardAd.loadAd(adSlotRewardVideo, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                LogUtils.LogD("TorriVioSDK", "csjm onRewardVideoAdLoad--->");
                TheoneEvent requestEvent = new TheoneEvent();
                requestEvent.putAll(mBaseTheoneEvent);
                // status success pairs with the status request event logged in requestAd for the
                // same ad.
                requestEvent.putEnum("status", "success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", requestEvent);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }

            /**
             * 视频广告的素材加载完毕
             */
            @Override
            public void onRewardVideoCached() {
                LogUtils.LogD("TorriVioSDK", "csjm onRewardVideoCached--->");
            }

            /**
             * @param adError 加载失败的错误码及错误信息
             */
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                LogUtils.LogD("TorriVioSDK", "csjm onRewardVideoLoadFail---> code: " + adError.code + " msg: " + adError.message);
                TheoneEvent requestEvent = new TheoneEvent();
                requestEvent.putAll(mBaseTheoneEvent);
                // A failure is one status_error value joined as code,message. For example, code 3
                // with message abc gives 3,abc. The same code and message then go to the request
                // listener.
                requestEvent.putEnum("status_error", adError.code + "," + adError.message);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", requestEvent);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(adError.code, adError.message);
                }
            }
        });
    }

    /**
     * Acts only when the ad has show-time eCPM data. It then overwrites the inherited gmPlatform,
     * gmPosId and gmPreEcpm and adds them to the event as enums. Otherwise both the event and
     * those fields stay as they were.
     */
    private void putEcpmInfo(TheoneEvent event) {
        if (rewardAd != null) {
            if (rewardAd.getShowEcpm() != null) {
                LogUtils.LogE("TorriVioSDK", "csjm reward --->" + "gmAdPfCode:" + rewardAd.getShowEcpm().getAdNetworkRitId());
                gmPlatform = rewardAd.getShowEcpm().getAdNetworkPlatformName();
                gmPosId = rewardAd.getShowEcpm().getAdNetworkRitId();
                gmPreEcpm = rewardAd.getShowEcpm().getPreEcpm();

                event.putEnum("gmAdPlatform", gmPlatform);
                event.putEnum("gmAdPfCode", gmPosId);
                event.putEnum("gmAdPfPrice", gmPreEcpm);
            }
        }
    }
}
