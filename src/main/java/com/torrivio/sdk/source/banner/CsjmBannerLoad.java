/*
 * Requests, shows and tracks a banner through the bytedance mediation SDK. requestAd runs base
 * setup and creates a fresh GMBannerAd, then sends a request event. It calls loadBannerAd at once
 * if the mediation config has already loaded, and otherwise registers configCallback to call it
 * later. loadBannerAd builds the slot from mAdSetting and forwards the load result to
 * mBaseOnAdRequestListener. showAd can only place a view after a request has created bannerAd.
 * adListener turns show, click and close callbacks into analytics events, and destroy tears down
 * both the callback registration and the ad.
 */
package com.torrivio.sdk.source.banner;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public class CsjmBannerLoad extends BaseBannerLoad<CsjmBannerLoad> {

    /**
     * Replaced on every requestAd that passes isNeedRequestAd and stays null before then, which is
     * why showAd, addEcpmInfo and destroy all check it.
     */
    private GMBannerAd bannerAd;
    private ViewGroup container;

    @Override
    public void destroy() {
        // Unregistering first keeps a config callback that arrives late from calling loadBannerAd
        // on a loader that has been destroyed.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) {
            return;
        }
        // Base setup runs on every request, so the mediation initialisation in BaseBannerLoad
        // repeats each time as well.
        init(activity);
        if(!isNeedRequestAd()){
            return;
        }
        // These tags go into the shared base event, and every later event copies them through
        // putAll.
        mBaseTheoneEvent.putEnum("source", "csjm");
        mBaseTheoneEvent.putEnum("style", "banner");
        // 3.1 创建BannerAd对象
        bannerAd = new GMBannerAd(activity, mSourceBean.getPosId());
        // 3.2 设置广告事件回调
        bannerAd.setAdBannerListener(adListener);

        // The request event is sent before the load starts, whether the config is ready or the
        // load is deferred.
        TheoneEvent eventRequest = new TheoneEvent();
        eventRequest.putAll(mBaseTheoneEvent);
        eventRequest.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity,"adRequest",eventRequest);

        //判断config配置是否加载成功，成功则加载广告，失败则注册事件
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtils.showLogE("TorriVioSDK", "configLoadSuccess--->");
            loadBannerAd();
        } else {
            LogUtils.showLogE("TorriVioSDK", "registerConfigCallback--->");
            /**
             * 使用config注册回调函数，收到config配置回调后加载广告
             */
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Kept as a field so destroy can unregister the same instance; configLoad only starts the
     * load, and the ad object must already exist from requestAd.
     */
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            LogUtils.showLogE("TorriVioSDK", "load ad \u5728 config \u56de\u8c03\u4e2d\u52a0\u8f7d\u5e7f\u544a--------->");
            loadBannerAd();
        }
    };

    /**
     * 将banner添加到布局中
     */
    @Override
    public void showAd(Activity context, ViewGroup container) {
        // The container is stored before the null check, so it is kept even when no ad exists yet.
        super.showAd(context, container);
        this.container = container;
        if (bannerAd == null) {
            return;
        }
        View bannerView = bannerAd.getBannerView();
        if (bannerView != null) {
            // Clearing the container first makes the banner replace whatever was shown there
            // instead of stacking under it.
            this.container.removeAllViews();
            this.container.addView(bannerView);
        }
    }

    /**
     * 加载banner广告
     */
    private void loadBannerAd() {
        // With no settings the image size is sent as 0 by 0.
        int adWidth = 0;
        int adHeight = 0;
        if (mAdSetting != null) {
            adWidth = (int) mAdSetting.getAdWidth();
            adHeight = (int) mAdSetting.getAdHeight();
        }
        // A missing mAdSetting leaves the download type at 1.
        int downloadType = 1;
        if (mAdSetting != null) {
            downloadType = mAdSetting.getDownloadType();
        }
        // 未配置轮播时间时默认30秒
        int interval = 30;
        // A zero interval counts as not configured. For example, 15000 ms becomes 15 s, and
        // anything under 1000 ms divides down to 0.
        if (mAdSetting != null && mAdSetting.getBannerInterval() != 0) {
            // 轮播时间按毫秒传入，GroMore 按秒
            interval = mAdSetting.getBannerInterval() / 1000;
        }
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(adWidth, adHeight)
                .setDownloadType(downloadType)
                .setAllowShowCloseBtn(true) // 是否允许关闭
                .setRefreshTime(interval) // 轮播时间
                .build();

        // 3.3 加载广告
        bannerAd.loadAd(adSlot, new TTAdBannerLoadCallBack() {

            // A load failure is only forwarded to the request listener, and no analytics event is
            // sent for it.
            @Override
            public void onAdFailedToLoad(AdError error) {
                LogUtils.LogD("TorriVioSDK", "csjm banner onAdFailedToLoad---> code: " + error.code + " msg: " + error.message);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(error.code, error.message);
                }
            }

            @Override
            public void onAdLoaded() {
                LogUtils.LogD("TorriVioSDK", "csjm banner onAdLoaded--->");
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }

            }

        });

    }


    GMBannerAdListener adListener = new GMBannerAdListener() {

        // The error code and message are added only when the SDK supplies an error, and the global
        // context is used because the activity is not kept.
        @Override
        public void onAdShowFail(AdError adError) {
            TheoneEvent eventAdShowFail = new TheoneEvent();
            eventAdShowFail.putAll(mBaseTheoneEvent);
            if (adError != null) {
                eventAdShowFail.putEnum("errorMsg", adError.message);
                eventAdShowFail.putEnum("errorCode", adError.code + "");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "onAdShowFail", eventAdShowFail);
        }

        @Override
        public void onAdClicked() {
            LogUtils.LogD("TorriVioSDK", "csjm banner onAdClick---> ");
            TheoneEvent eventAdClick = new TheoneEvent();
            eventAdClick.putAll(mBaseTheoneEvent);
            // Clicks carry the same bidding details as exposures, looked up again at click time.
            addEcpmInfo(eventAdClick);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", eventAdClick);
            if (mOnAdEventListener != null) {
                mOnAdEventListener.onAdClick();
            }
        }

        @Override
        public void onAdLeftApplication() {
            Log.d("TorriVioSDK", "csjm banner onAdLeftApplication--->");
        }

        @Override
        public void onAdOpened() {
            LogUtils.LogD("TorriVioSDK", "csjm bannner onAdOpened---> ");
        }

        @Override
        public void onAdClosed() {
            LogUtils.LogD("TorriVioSDK", "csjm banner onAdClosed---> ");
            TheoneEvent eventAdClose = new TheoneEvent();
            eventAdClose.putAll(mBaseTheoneEvent);
            // Close events carry only the base tags, without bidding details.
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", eventAdClose);
            if (mOnAdEventListener != null) {
                mOnAdEventListener.onAdClose();
            }
        }

        @Override
        public void onAdShow() {
            LogUtils.LogD("TorriVioSDK", "csjm banner onAdShow--->");
            TheoneEvent eventAdShow = new TheoneEvent();
            eventAdShow.putAll(mBaseTheoneEvent);
            // The exposure event is where the winning network's details are first recorded.
            addEcpmInfo(eventAdShow);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", eventAdShow);
            if (mOnAdEventListener != null) {
                mOnAdEventListener.onAdShow();
            }
        }
    };

    /**
     * 添加竞价所得的真实Ecpm
     */
    private void addEcpmInfo(TheoneEvent eventAdShow){
        // Before the ad has been shown there is no show eCPM, so nothing is added and the
        // inherited gm fields keep their earlier values.
        if (bannerAd != null&&bannerAd.getShowEcpm() != null){
            LogUtils.LogE("TorriVioSDK", "csjm banner --->gmAdPfCode:"+bannerAd.getShowEcpm().getAdNetworkRitId());
            // The values go into inherited fields as well as the event, so the last shown network
            // stays readable after this call.
            gmPlatform = bannerAd.getShowEcpm().getAdNetworkPlatformName();
            gmPosId = bannerAd.getShowEcpm().getAdNetworkRitId();
            gmPreEcpm = bannerAd.getShowEcpm().getPreEcpm();
            eventAdShow.putEnum("gmAdPlatform", gmPlatform);
            eventAdShow.putEnum("gmAdPfCode", gmPosId);
            eventAdShow.putEnum("gmAdPfPrice", gmPreEcpm);
        }
    }
}
