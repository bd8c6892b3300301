/*
 * Loads and shows one interstitial express ad. loadAd asks for a single ad at the configured size
 * and keeps the first result. showAd binds the interaction listener and calls render. The ad only
 * appears on screen from onRenderSuccess, which calls showInteractionExpressAd with the activity
 * that was passed to showAd. Request, exposure, click and close are sent to analytics as copies of
 * the shared base event, and destroy releases the held ad.
 */
package com.torrivio.sdk.source.pangle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.List;

/**
 * @类说明: 穿山甲插屏广告
 */
public class InteractionExpressSource extends PangleBaseAd<InteractionExpressSource> {

    /**
     * Holds the first ad from the last successful load. It is null until then, which makes showAd
     * and destroy do nothing.
     */
    protected TTNativeExpressAd expressAd;

    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public void requestAd(Activity mActivity) {
        if (mActivity == null) return;
        init(mActivity);
    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        super.showAd(activity, adContainer);

        // super.showAd runs before this guard. A null, finishing or destroyed activity then skips
        // both binding and rendering.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        if (expressAd != null) {
            // The listener is bound before render because its onRenderSuccess is the only place
            // the interstitial is actually shown.
            bindInteractionListener(expressAd, activity);
            expressAd.render();
        }
    }

    /**
     * 绑定交互监听
     */
    private void bindInteractionListener(TTNativeExpressAd ad, Activity activity) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                // Dismissal is reported as an adClose analytics event and as onAdClose on the
                // event listener.
                LogUtils.LogD("TorriVioSDK", "csj loadInteractionExpressAd onAdDismiss---> ");

                TheoneEvent te = new TheoneEvent();
                te.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adClose",te);

                if (mOnAdEventListener != null) mOnAdEventListener.onAdClose();
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtils.LogD("TorriVioSDK", "csj loadInteractionExpressAd onAdShow---> ");

                TheoneEvent te = new TheoneEvent();
                te.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adExposure",te);

                if (mOnAdEventListener != null) mOnAdEventListener.onAdShow();
            }

            @Override
            public void onAdClicked(View view, int type) {
                LogUtils.LogD("TorriVioSDK", "csj loadInteractionExpressAd onAdClicked---> ");

                TheoneEvent te = new TheoneEvent();
                te.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adClick",te);

                if (mOnAdEventListener != null) mOnAdEventListener.onAdClick();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.LogD("TorriVioSDK", "csj loadInteractionExpressAd onRenderFail---> code: " + code + " msg: " + msg);
                // A render failure goes to the event listener only; no analytics event is sent.
                if (mOnAdEventListener != null)
                    mOnAdEventListener.onRenderFail(code, msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtils.LogD("TorriVioSDK", "csj loadInteractionExpressAd onRenderSuccess---> ");
                if (mOnAdEventListener != null) mOnAdEventListener.onRenderSuccess(view);
                // This uses the activity captured in showAd. expressAd is read from the field at
                // this moment, so it is whatever the most recent load stored.
                if (expressAd != null) {
                    expressAd.showInteractionExpressAd(activity);
                }
            }
        });
    }

    @Override
    public void loadAd(Activity context) {

        // When isNeedRequestAd reports false, the method returns before the request event or the
        // load.
        if (!isNeedRequestAd()) return;

        // source and style go into the shared base event, so every later event copied from it
        // carries them.
        mBaseTheoneEvent.putEnum("source","pangle");
        mBaseTheoneEvent.putEnum("style","interstitial");
        TheoneEvent te = new TheoneEvent();
        te.putAll(mBaseTheoneEvent);
        te.putEnum("status","request");
        TheoneclickAgent.onEvent(context,"adRequest",te);

        // With no setting, the accepted size is 0x0.
        float expressViewWidth = mAdSetting != null ? mAdSetting.getAdWidth() : 0;
        float expressViewHeight = mAdSetting != null ? mAdSetting.getAdHeight() : 0;

        // Only one ad is requested, and only the first element of the result is kept.
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(mSourceBean.getPosId())
                //是否支持DeepLink 可选参数，预留字段
                .setSupportDeepLink(true)
                //加载类型：实时加载
                .setAdLoadType(TTAdLoadType.LOAD)
                //设置请求广告数量
                .setAdCount(1)
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();

        //step5:请求广告，调用插屏广告异步请求接口
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.LogD("TorriVioSDK", "csj loadInteractionExpressAd onError---> code: " + code + " msg: " + message);

                TheoneEvent te = new TheoneEvent();
                te.putAll(mBaseTheoneEvent);
                te.putEnum("status_error",code + "," + message);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adRequest",te);

                if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoadFail(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                LogUtils.LogD("TorriVioSDK", "csj loadInteractionExpressAd onNativeExpressAdLoad---> ");
                // An empty or null result is reported to the request listener as a load failure.
                if (ads == null || ads.size() == 0) {
                    if (mBaseOnAdRequestListener != null) {
                        mBaseOnAdRequestListener.onAdLoadFail(-1, "no ad");
                    }
                    return;
                }
                expressAd = ads.get(0);

                // request_id is stored in the base event for later events. Any exception, such as
                // null extra info, is ignored.
                try{
                    String requestId = (String) expressAd.getMediaExtraInfo().get("request_id");
                    mBaseTheoneEvent.putEnum("request_id",requestId);
                }catch (Exception e){

                }

                TheoneEvent te = new TheoneEvent();
                te.putAll(mBaseTheoneEvent);
                te.putEnum("status","success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adRequest",te);

                // Success is reported without rendering; rendering waits until showAd is called.
                if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoaded();
            }
        });
    }
}
