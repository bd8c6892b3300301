/*
 * Loads and shows a mediated interstitial ad through GMMediationAdSdk, and reports its lifecycle
 * to analytics events and to listeners inherited from BaseBannerLoad. requestAd creates the
 * GMInterstitialAd, then either loads it at once or waits for the mediation config, which calls
 * loadAd through configCallback. showAd displays the ad only if the SDK reports it ready. Load
 * results go to mBaseOnAdRequestListener, while show, click and close go to mOnAdEventListener,
 * and the show and click events carry ecpm details from addEcpmInfo. destroy unregisters the
 * config callback and releases the ad.
 */
package com.torrivio.sdk.source.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public class InterstitialAdSource extends BaseBannerLoad<InterstitialAdSource> {

    //load ad的时候，config 还没有加载成功的Callback
    private GMSettingConfigCallback configCallback;

    /**
     * Replaced on each requestAd that passes the checks and null before the first one, which is
     * why showAd and addEcpmInfo test it.
     */
    private GMInterstitialAd interstitialAd;

    @Override
    public void destroy() {
        // Unregistering first means a config load that arrives later no longer triggers loadAd on
        // this instance.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) return;
        init(activity);
        // When isNeedRequestAd() is false nothing is tagged, logged or created, so any earlier ad
        // object is kept.
        if (!isNeedRequestAd()) return;

        // Tags put on mBaseTheoneEvent here are copied by putAll into every later click, exposure
        // and show-fail event from this class.
        mBaseTheoneEvent.putEnum("source", "csjm");
        mBaseTheoneEvent.putEnum("style", "interstitial");
        logReqStart();

        // The ad must be assigned before either branch below, because loadAd, called now or later
        // from configCallback, loads through this field.
        interstitialAd = new GMInterstitialAd(activity, mSourceBean.getPosId());
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        // super.showAd runs before the activity checks, so it is called even when nothing ends up
        // shown.
        super.showAd(activity, container);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (interstitialAd == null) {
            LogUtils.showLogE("TorriVioSDK", "show csjm interstitial===> mInterstitialAd is null");
            return;
        }

        LogUtils.showLogE("TorriVioSDK", "show csjm interstitial====> isReady: " + interstitialAd.isReady());
        // The listener is attached only at show time. When the ad is not ready, the failure is
        // reported through onAdLoadFail with code -1 rather than through an event callback.
        if (interstitialAd.isReady()) {
            interstitialAd.setAdInterstitialListener(adListener);
            interstitialAd.showAd(activity);
        } else {
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoadFail(-1, "csjm interstitialAd is not ready, 请检查 mediation_ad_sdk_2.8.0.0.aar 是否引用正确。");
            }
        }
    }

    private void loadAd() {
        // Without ad settings, the size falls back to 0 by 0 and the download type to 1. Float
        // sizes are truncated, so a width of 320.7 becomes 320.
        int expressViewWidth = mAdSetting != null ? (int) mAdSetting.getAdWidth() : 0;
        int expressViewHeight = mAdSetting != null ? (int) mAdSetting.getAdHeight() : 0;
        int downLoadType = mAdSetting != null ? mAdSetting.getDownloadType() : 1;
        GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(expressViewWidth, expressViewHeight)
                .setDownloadType(downLoadType)
                .setVolume(0F) // 静音
                .build();
        // Success only logs and notifies the request listener, and the ad is not shown until a
        // later showAd call.
        interstitialAd.loadAd(adSlot, new GMInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {//插屏广告加载成功
                LogUtils.LogD("TorriVioSDK","csjm loadAd onInterstitialLoad--->");

                logReqSuccess();

                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {//插屏广告加载失败回调
                LogUtils.LogD("TorriVioSDK","csjm onInterstitialLoadFail ---> code: "+adError.code+" msg: " + adError.message);
                // The error is logged as "code,message", so code 3 with message "timeout" gives
                // "3,timeout".
                logReqError(adError.code + "," + adError.message);

                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(adError.code, adError.message);
                }
            }
        });

    }

    /**
     * 添加csjm广告价格/广告平台/广告位信息
     */
    private void addEcpmInfo(TheoneEvent theoneEvent) {
        // Copies the platform name, network position id and pre-ecpm of the shown ad into
        // inherited fields and into the event. When no show ecpm is available, both the fields and
        // the event stay unchanged.
        if (interstitialAd != null && interstitialAd.getShowEcpm() != null) {
            LogUtils.LogE("TorriVioSDK", "csjm interstitial --->gmAdPfCode:" + interstitialAd.getShowEcpm().getAdNetworkRitId());
            gmPlatform = interstitialAd.getShowEcpm().getAdNetworkPlatformName();
            gmPosId = interstitialAd.getShowEcpm().getAdNetworkRitId();
            gmPreEcpm = interstitialAd.getShowEcpm().getPreEcpm();

            theoneEvent.putEnum("gmAdPlatform", gmPlatform);
            theoneEvent.putEnum("gmAdPfCode", gmPosId);
            theoneEvent.putEnum("gmAdPfPrice", gmPreEcpm);
        }
    }

    /**
     * Package-private. Built in the constructor and attached to the ad only in showAd.
     */
    GMInterstitialAdListener adListener;



    public InterstitialAdSource() {
        super();
        new Handler(Looper.getMainLooper());

        // configLoad calls loadAd, which uses interstitialAd, so it depends on requestAd having
        // assigned the ad before registering this callback.
        configCallback = new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                LogUtils.showLogE("TorriVioSDK", "load ad 在 config 回调中加载广告--------->");
                loadAd();
            }
        };

        adListener = new GMInterstitialAdListener() {

            @Override
            public void onAdLeftApplication() {//插屏广告已离开应用
                LogUtils.showLogD("TorriVioSDK", "load csjm interstitialAd onAdLeftApplication");
            }

            @Override
            public void onAdOpened() { //插屏广告打开
                LogUtils.showLogD("TorriVioSDK", "load csjm interstitialAd onAdOpened");
            }

            @Override
            public void onInterstitialAdClick() {//插屏广告被点击
                LogUtils.showLogD("TorriVioSDK", "load csjm interstitialAd onInterstitialAdClick--->");
                // Each click gets a fresh event that copies the base tags, so the ecpm keys added
                // here never land in mBaseTheoneEvent.
                TheoneEvent adExposureClickEvent = new TheoneEvent();
                adExposureClickEvent.putAll(mBaseTheoneEvent);
                addEcpmInfo(adExposureClickEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", adExposureClickEvent);

                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdClick();
                }
            }

            @Override
            public void onInterstitialClosed() {//插屏广告关闭
                LogUtils.showLogD("TorriVioSDK", "load csjm interstitialAd onInterstitialClosed--->");

                // Closing is logged through logAdClose before the event listener hears of it.
                logAdClose();
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdClose();
                }
            }

            @Override
            public void onInterstitialShow() {//插屏广告展示
                LogUtils.showLogD("TorriVioSDK", "load csjm interstitialAd onInterstitialShow--->");

                TheoneEvent adExposurelauchEvent = new TheoneEvent();
                adExposurelauchEvent.putAll(mBaseTheoneEvent);
                // showTs is the exposure time in epoch milliseconds, written as a decimal string.
                String showTs = System.currentTimeMillis() + "";
                adExposurelauchEvent.putEnum("showTs", showTs);
                addEcpmInfo(adExposurelauchEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", adExposurelauchEvent);

                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdShow();
                }
            }

            @Override
            public void onInterstitialShowFail(AdError adError) {
                // A show failure only records an analytics event and notifies no listener. The
                // error keys are added only when adError is non-null.
                TheoneEvent adExposurelauchFailEvent = new TheoneEvent();
                adExposurelauchFailEvent.putAll(mBaseTheoneEvent);
                if (adError != null) {
                    adExposurelauchFailEvent.putEnum("errorMsg", adError.message);
                    adExposurelauchFailEvent.putEnum("errorCode", adError.code + "");
                }

                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "onAdShowFail", adExposurelauchFailEvent);
            }
        };
    }
}
