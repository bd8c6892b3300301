/*
 * Loads one Pangle template banner, renders it into a container the caller supplies, and forwards
 * load, render, click, exposure and dislike events to the base listeners. Request, click and
 * exposure events also go to TheoneclickAgent. requestAd goes through PangleBaseAd.init, whose SDK
 * success callback creates adNative and calls loadAd, and loadAd's callback keeps the returned ad
 * in expressAd. showAd must follow a successful load, because it binds listeners and renders only
 * when expressAd is set, and the render callback places the view into the container showAd stored.
 * The shared mBaseTheoneEvent collects source, style and request id so every later event carries
 * them.
 */
package com.torrivio.sdk.source.pangle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.List;

public class PangleBannerAd extends PangleBaseAd<PangleBannerAd> {

    /**
     * Set by showAd and read by the render and dislike callbacks, which replace or clear its
     * children.
     */
    private ViewGroup container;
    /**
     * Ad from the latest successful load, replaced by each new one and read by showAd and destroy.
     */
    private TTNativeExpressAd expressAd;

    /**
     * Releases the held ad if there is one; the field itself is not cleared.
     */
    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public void requestAd(Activity activity) {
        // A null activity ends the request with no listener callback, since init needs the
        // activity to start the SDK and create adNative.
        if (activity == null) return;
        init(activity);
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        super.showAd(activity, container);
        // Stored before the null check, so after a null container the render callback finds null
        // and skips adding the view.
        this.container = container;
        if (container == null) {
            LogUtils.showLogE("TorriVioSDK", "showAd csj banner container is null");
            return;
        }
        if (expressAd != null) {
            // Listeners are bound before render so the render success callback can attach the view
            // to the container just stored.
            bindInteractionListener(expressAd);
            bindDislikeCallback(activity, expressAd);
            expressAd.render();//调用render开始渲染广告
        }
    }

    @Override
    public void loadAd(Activity activity) {
        if (!isNeedRequestAd()) return;
        mBaseTheoneEvent.putEnum("source", "pangle");
        mBaseTheoneEvent.putEnum("style", " banner");
        // Each event copies the shared base event and adds its status only to the copy, so
        // "status" never lands on mBaseTheoneEvent and later click or exposure events don't carry
        // it.
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);

        // The previous ad is destroyed before the new request replaces it in expressAd.
        if (expressAd != null) {
            expressAd.destroy();
        }

        // Without an ad setting both sizes stay 0, so the slot is built with a 0 by 0 dp view
        // size.
        float expressViewWidth = 0;
        if (mAdSetting != null) {
            expressViewWidth = mAdSetting.getAdWidth();
        }
        float expressViewHeight = 0;
        if (mAdSetting != null) {
            expressViewHeight = mAdSetting.getAdHeight();
        }
        LogUtils.showLogD("TorriVioSDK", " requestAd--->  expressViewWidth: " + expressViewWidth + " expressViewHeight: " + expressViewHeight);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mSourceBean.getPosId())
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size,单位dp
                .build();
        // Needs adNative, which init sets in the SDK success callback just before it calls loadAd.
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.LogD("TorriVioSDK", "loadBannerExpressAd---> code: " + i + " msg: " + s);
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                // Errors reach analytics as "code,message", e.g. code 7 with message "err" gives
                // "7,err", and then go to the request listener unchanged.
                theoneEvent.putEnum("status_error", i + "," + s);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(i, s);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                LogUtils.LogD("TorriVioSDK", "csj banner onNativeExpressAdLoad---> ");
                if (list != null && list.size() != 0) {
                    // Only the first ad is kept even though one is requested; an empty or null
                    // list is reported to the request listener as a load failure.
                    expressAd = list.get(0);
                    // The request id from the ad's extra info goes onto the shared event so that
                    // success, click and exposure events carry it; any failure reading it is
                    // ignored and the success path goes on.
                    try {
                        String request_id = (String) expressAd.getMediaExtraInfo().get("request_id");
                        mBaseTheoneEvent.putEnum("request_id", request_id);
                    } catch (Exception e) {

                    }
                    TheoneEvent theoneEvent = new TheoneEvent();
                    theoneEvent.putAll(mBaseTheoneEvent);
                    theoneEvent.putEnum("status", "success");
                    TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
                    //bannerInterval = 0 表示不轮播
                    int bannerInterval = mAdSetting.getBannerInterval();
                    LogUtils.LogD("TorriVioSDK", "csj banner bannerInterval  ---> " + bannerInterval);
                    // A non-zero interval, e.g. 30, is passed to the ad as its slide interval; 0
                    // skips the call.
                    if (mAdSetting.getBannerInterval() != 0) {
                        expressAd.setSlideIntervalTime(bannerInterval);
                    }

                    if (mBaseOnAdRequestListener != null) {
                        mBaseOnAdRequestListener.onAdLoaded();
                    }
                } else if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(-1, "no ad");
                }
            }
        });
    }

    /**
     * Clicks and exposures go to analytics as adClick and adExposure and then to
     * mOnAdEventListener; render failures reach the listener only, passed on as (code, message).
     */
    private void bindInteractionListener(final TTNativeExpressAd expressAd) {
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                LogUtils.LogD("TorriVioSDK", "csj TTNativeExpressAd onAdClicked--->");
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdClick();
                }
            }

            @Override
            public void onAdShow(View view, int i) {
                LogUtils.LogD("TorriVioSDK", "csj TTNativeExpressAd onAdShow--->");
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                LogUtils.LogD("TorriVioSDK", "csj TTNativeExpressAd onRenderFail---> code: " + i + " msg: " + s);
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onRenderFail(i, s);
                }
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                LogUtils.LogD("TorriVioSDK", "csj TTNativeExpressAd onRenderSuccess---> " );
                // With no container the view is not placed, but the listener still receives it.
                if (container != null) {
                    container.removeAllViews();
                    //把'view'加载到你的布局View中
                    container.addView(view);
                }
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onRenderSuccess(view);
                }
            }
        });
    }

    /**
     * Ties the dislike dialog to the given activity: choosing a reason empties the container and
     * reports a close, cancelling only logs, and onShow does nothing.
     */
    protected void bindDislikeCallback(Activity activity, TTNativeExpressAd ad) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                LogUtils.LogD("TorriVioSDK", "csj dislike onSelected---> ");
                if (container != null) {
                    container.removeAllViews();
                }
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdClose();
                }
            }

            @Override
            public void onCancel() {
                LogUtils.LogD("TorriVioSDK", "csj dislike onCancel---> ");
            }
        });
    }

}
