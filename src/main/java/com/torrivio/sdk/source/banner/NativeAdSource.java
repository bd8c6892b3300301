/*
 * Loads a mediated native express ad, tagged as style "card", through GMUnifiedNativeAd, keeps the
 * first ad returned, and renders it into a caller-supplied container. requestAd logs a request
 * event, then loads at once or waits for the mediation config, which calls loadAd through
 * configCallback. loadAd stores the first ad and notifies mBaseOnAdRequestListener. showAd stores
 * the container, binds the ad listener and the dislike callback, then calls render.
 * onRenderSuccess places the express view into that container, wrapped in a MarqueeLayout when the
 * settings ask for it. Show, click, render and dislike outcomes go to analytics events and to
 * mOnAdEventListener.
 */
package com.torrivio.sdk.source.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.widget.MarqueeLayout;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.List;

public class NativeAdSource extends BaseBannerLoad<NativeAdSource> {

    /**
     * Created anew by each requestAd that passes the checks. Loaded ads come back through its load
     * callback.
     */
    private GMUnifiedNativeAd unifiedAd;
    //load ad的时候，config 还没有加载成功的Callback
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            LogUtils.showLogE("TorriVioSDK", "load ad 在 config 回调中加载广告--------->");
            loadAd();
        }
    };
    /**
     * The first ad from the last successful load, or null before one. showAd, onRenderSuccess and
     * addEcpmInfo all test it for null.
     */
    private GMNativeAd nativeAd;

    /**
     * Set by each showAd call, even when the activity turns out null. onRenderSuccess and dislike
     * selection use it to place or clear views, and both skip it when it is null.
     */
    private ViewGroup container;

    @Override
    public void destroy() {
        // Unregistering means a later config load no longer calls loadAd. After that, the kept ad
        // is destroyed if there is one.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) return;
        init(activity);
        if (!isNeedRequestAd()) return;

        mBaseTheoneEvent.putEnum("source", "csjm");
        mBaseTheoneEvent.putEnum("style", "card");

        // The request event copies the base tags and adds status=request on the copy, so
        // mBaseTheoneEvent never holds a status key.
        TheoneEvent eventParams = new TheoneEvent();
        eventParams.putAll(mBaseTheoneEvent);
        eventParams.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", eventParams);

        unifiedAd = new GMUnifiedNativeAd(activity, mSourceBean.getPosId());
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        super.showAd(activity, container);
        LogUtils.LogE("TorriVioSDK", "showAd csjm nativead--------------->");
        this.container = container;

        if (activity == null) return;
        // The listener and dislike callback are bound before render so that render results reach
        // onRenderSuccess or onRenderFail. Without a loaded ad, showAd only stores the container.
        if (nativeAd != null) {
            bindAdListener(nativeAd);
            bindDislikeCallback(activity, nativeAd);
            nativeAd.render();
        }
    }

    private void loadAd() {
        // Without ad settings, the size falls back to 0 by 0 and the download type to 1. Float
        // sizes are truncated.
        final int expressViewWidth = mAdSetting != null ? (int) mAdSetting.getAdWidth() : 0;
        final int expressViewHeight = mAdSetting != null ? (int) mAdSetting.getAdHeight() : 0;
        int downLoadType = mAdSetting != null ? mAdSetting.getDownloadType() : 1;

        LogUtils.LogD("TorriVioSDK", "csjm loadAd expressViewWidth--->" + expressViewWidth + " expressViewHeight: " + expressViewHeight);

        // setAdCount(3) asks for up to three ads, but onAdLoaded keeps only the first.
        GMAdSlotNative adSlotNative = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(2)
                .setImageAdSize(expressViewWidth, expressViewHeight)
                .setDownloadType(downLoadType)
                .setAdCount(3)
                .build();

        unifiedAd.loadAd(adSlotNative, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                LogUtils.LogD("TorriVioSDK", "csjm loadNativeExpressAd onAdLoaded--->");
                // An empty or null result is reported to the request listener as a load failure.
                if (ads == null || ads.size() == 0) {
                    if (mBaseOnAdRequestListener != null) {
                        mBaseOnAdRequestListener.onAdLoadFail(-1, "no ad");
                    }
                    return;
                }

                // The success event is sent only for a non-empty result, on a copy of the base
                // tags.
                TheoneEvent eventParams = new TheoneEvent();
                eventParams.putAll(mBaseTheoneEvent);
                eventParams.putEnum("status", "success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", eventParams);

                // Only the first ad is kept, so when three ads come back the other two go unused.
                // Loading does not render anything; that waits for showAd.
                nativeAd = ads.get(0);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }

            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                LogUtils.LogD("TorriVioSDK", "csjm loadNativeExpressAd onAdLoadedFial---> code: " + adError.code + " msg: " + adError.message);

                TheoneEvent eventParams = new TheoneEvent();
                eventParams.putAll(mBaseTheoneEvent);
                // A failure is logged under the key status_error as "code,message", so code 3 with
                // message "timeout" gives "3,timeout".
                eventParams.putEnum("status_error", adError.code + "," + adError.message);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", eventParams);

                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(adError.code, adError.message);
                }

            }
        });

    }

    private void bindAdListener(GMNativeAd gmAd) {
        gmAd.setNativeAdListener(new GMNativeExpressAdListener() {

            @Override
            public void onAdShow() {
                LogUtils.LogD("TorriVioSDK","csjm loadNativeExpressAd onAdShow--->");

                TheoneEvent adExposurelauchEvent = new TheoneEvent();
                adExposurelauchEvent.putAll(mBaseTheoneEvent);
                addEcpmInfo(adExposurelauchEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", adExposurelauchEvent);

                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.LogD("TorriVioSDK","csjm loadNativeExpressAd onAdClick---> ");

                TheoneEvent adExposureClickEvent = new TheoneEvent();
                adExposureClickEvent.putAll(mBaseTheoneEvent);
                addEcpmInfo(adExposureClickEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", adExposureClickEvent);

                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdClick();
                }
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                LogUtils.LogD("TorriVioSDK","csjm loadNativeExpressAd onRenderSuccess---> width: "+width + " height: "+height);

                // Returns when no ad is kept, before any container change or listener call.
                if (nativeAd == null) return;

                View expressView = nativeAd.getExpressView();


                // The container is emptied first. The view is then detached from any earlier
                // parent, because Android throws IllegalStateException when a View that already
                // has a parent is added to another ViewGroup.
                if (container != null) {
                    container.removeAllViews();
                    if (expressView != null && expressView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) expressView.getParent()).removeView(expressView);
                    }
                    // The marquee wrapper is off when there are no ad settings.
                    boolean isNativeMarquee = mAdSetting == null ? false : mAdSetting.getNativeMarquee();
                    if(isNativeMarquee){
                        MarqueeLayout marqueeLayout = new MarqueeLayout(container.getContext());
                        marqueeLayout.addView(expressView);
                        marqueeLayout.startMarquee();
                        container.addView(marqueeLayout);
                    }else{
                        container.addView(expressView);
                    }


                }

                // The listener is notified even when the container is null, and the view passed to
                // it may be null.
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onRenderSuccess(expressView);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.LogD("TorriVioSDK","csjm loadNativeExpressAd onRenderFail---> code: "+code+"msg: " + msg);

                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onRenderFail(code, msg);
                }
            }
        });
    }

    //dislike 回调设置
    protected void bindDislikeCallback(Activity activity, GMNativeAd gmAd) {
       // Registering needs the activity. Only onSelected changes anything; onShow does nothing,
       // and cancel and refuse only log.
       gmAd.setDislikeCallback(activity, new GMDislikeCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value) {
                LogUtils.LogD("TorriVioSDK","csjm dislike onSelected---> ");
                // Choosing a dislike reason sends an adClose event, empties the container and
                // reports the close to the event listener.
                TheoneEvent adClickEvent = new TheoneEvent();
                adClickEvent.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", adClickEvent);


                if (container != null) {
                    container.removeAllViews();
                }
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdClose();
                }
            }

            @Override
            public void onCancel() {
                LogUtils.LogD("TorriVioSDK","csjm dislike onCancel---> ");

            }

            @Override
            public void onRefuse() {
                LogUtils.LogD("TorriVioSDK","csjm dislike onRefuse---> ");
            }
        });
    }

    /**
     * 添加csjm广告价格/广告平台/广告位信息
     */
    private void addEcpmInfo(TheoneEvent theoneEvent) {
        // Copies the platform name, network position id and pre-ecpm of the shown ad into
        // inherited fields and into the event. When no ad or show ecpm is available, nothing
        // changes.
        if (nativeAd != null && nativeAd.getShowEcpm() != null) {
            LogUtils.LogE("TorriVioSDK", "csjm native onAdShow --->gmAdPfCode:" + nativeAd.getShowEcpm().getAdNetworkRitId());
            gmPlatform = nativeAd.getShowEcpm().getAdNetworkPlatformName();
            gmPosId = nativeAd.getShowEcpm().getAdNetworkRitId();
            gmPreEcpm = nativeAd.getShowEcpm().getPreEcpm();

            theoneEvent.putEnum("gmAdPlatform", gmPlatform);
            theoneEvent.putEnum("gmAdPfCode", gmPosId);
            theoneEvent.putEnum("gmAdPfPrice", gmPreEcpm);
        }

    }
}
