/*
 * Loads a feed-style express ad and places it in a container supplied by the caller. loadAd
 * requests one ad, and adds an image size only when both image dimensions are configured. showAd
 * records the container, binds the interaction and dislike callbacks, then renders. On render
 * success the ad view replaces the container's content, optionally inside a started MarqueeLayout.
 * Picking a dislike reason empties the container and reports a close. Both callbacks read the
 * container field, which showAd sets before it calls render.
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
import com.torrivio.sdk.widget.MarqueeLayout;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.List;

/**
 * @类说明: 穿山甲模版信息流广告
 */
public class NativeExpressSource extends PangleBaseAd<NativeExpressSource> {

    /**
     * Holds the first ad from the last successful load. It is null until then, in which case
     * showAd binds and renders nothing and destroy does nothing.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Holds the container from the latest showAd with a non-null container. Render success fills
     * it and a dislike selection empties it.
     */
    private ViewGroup container;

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
        // A null container ends the call after super.showAd, so nothing is bound or rendered and
        // the old container value is kept. Unlike the interstitial source, the activity's state is
        // not checked here.
        if (adContainer == null) return;
        container = adContainer;
        if (expressAd != null) {
            bindInteractionListener(expressAd);
            // Both callbacks are bound before render. If activity is null only the dislike binding
            // is skipped, and rendering still goes ahead.
            bindDislikeCallback(activity, expressAd);
            expressAd.render();
        }
    }

    private void bindInteractionListener(TTNativeExpressAd expressAdItem) {
        expressAdItem.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtils.LogD("TorriVioSDK", "csj loadNativeExpressAd onAdClick---> ");

                TheoneEvent te = new TheoneEvent();
                te.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adClick",te);

                if (mOnAdEventListener != null) mOnAdEventListener.onAdClick();
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtils.LogD("TorriVioSDK", "csj loadNativeExpressAd onAdShow--->");

                TheoneEvent te = new TheoneEvent();
                te.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adExposure",te);

                if (mOnAdEventListener != null) mOnAdEventListener.onAdShow();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.LogD("TorriVioSDK", "csj loadNativeExpressAd onRenderFail--->");
                if (mOnAdEventListener != null)
                    mOnAdEventListener.onRenderFail(code, msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtils.LogD("TorriVioSDK", "csj loadNativeExpressAd onRenderSuccess---> width: " + width + " height: " + height);
                //step6:在获取到广告后展示
                if (container != null) {
                    // Old content is cleared first, so after each render the container holds only
                    // this ad's view or its marquee.
                    container.removeAllViews();
                    // A View can have only one parent, and ViewGroup.addView throws if the view
                    // already has one. The view is therefore detached first, for example from a
                    // marquee created by an earlier render.
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    // A null mAdSetting means no marquee.
                    boolean isNeedMarquee = mAdSetting == null ? false : mAdSetting.getNativeMarquee();
                    if (isNeedMarquee) {
                        // The marquee uses the container's context, holds the ad view and is
                        // started before it is added to the container.
                        MarqueeLayout marquee = new MarqueeLayout(container.getContext());

                        marquee.addView(view);
                        marquee.startMarquee();

                        container.addView(marquee);
                    }else{
                        container.addView(view);
                    }
                }

                // The listener receives the raw ad view, not the marquee wrapper.
                if (mOnAdEventListener != null) mOnAdEventListener.onRenderSuccess(view);
            }
        });
    }

    protected void bindDislikeCallback(Activity activity, TTNativeExpressAd ad) {

        // When activity is null the method returns without setting any dislike callback.
        if (activity == null) return;

        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                // Any selected reason counts as a close. An adClose event is sent, the container
                // is emptied and onAdClose is reported; the index, text and flag arguments are not
                // used.
                LogUtils.LogD("TorriVioSDK", "csj dislike onSelected---> ");

                TheoneEvent te = new TheoneEvent();
                te.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adClose",te);

                if (container != null) {
                    container.removeAllViews();
                }

                if (mOnAdEventListener != null) mOnAdEventListener.onAdClose();
            }

            @Override
            public void onCancel() {
                // Cancelling only logs, and the ad stays in the container.
                LogUtils.LogD("TorriVioSDK", "csj dislike onCancel---> ");
            }
        });
    }

    @Override
    public void loadAd(Activity context) {
        LogUtils.LogD("TorriVioSDK", "initSuccess---> ");
        // When isNeedRequestAd reports false, the method returns before any analytics event or
        // load.
        if (!isNeedRequestAd()) return;

        // These values are written into the shared base event, so every event copied from it later
        // carries them.
        mBaseTheoneEvent.putEnum("source","pangle");
        mBaseTheoneEvent.putEnum("style","card");
        TheoneEvent te = new TheoneEvent();
        te.putAll(mBaseTheoneEvent);
        te.putEnum("status","request");
        TheoneclickAgent.onEvent(context,"adRequest",te);

        // With no setting, the express size is 0x0.
        float expressViewWidth = mAdSetting != null ? mAdSetting.getAdWidth() : 0;
        float expressViewHeight = mAdSetting != null ? mAdSetting.getAdHeight() : 0;

        int imageViewWidth = mAdSetting != null ? mAdSetting.getAdImageWidth() : 0;
        int imageViewHeight = mAdSetting != null ? mAdSetting.getAdImageHeight() : 0;
        AdSlot adSlot;
        // The image size is added only when both values are non-zero. For example, 300x200 sets
        // it, while 300x0 or a missing setting leaves it unset.
        if (imageViewWidth == 0 || imageViewHeight == 0) {
            adSlot = new AdSlot.Builder()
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
        } else {
            LogUtils.showLogD("TorriVioSDK", "requestAd csj nativead---> imageViewWidth: " + imageViewWidth + " imageViewHeight: " + imageViewHeight);

            adSlot = new AdSlot.Builder()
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
                    //广告图片的大小，单位dp
                    .setImageAcceptedSize(imageViewWidth, imageViewHeight)
                    .build();
        }

        //拉取广告
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.LogD("TorriVioSDK", "csj loadNativeExpressAd onError---> code: " + code + " message: " + message);

                TheoneEvent te = new TheoneEvent();
                te.putAll(mBaseTheoneEvent);
                te.putEnum("status_error",code + "," + message);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adRequest",te);

                if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoadFail(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                LogUtils.LogD("TorriVioSDK", "csj loadNativeExpressAd onNativeExpressAdLoad--->");
                // An empty or null result is reported to the request listener as a load failure.
                if (ads == null || ads.size() == 0) {
                    if (mBaseOnAdRequestListener != null) {
                        mBaseOnAdRequestListener.onAdLoadFail(-1, "no ad");
                    }
                    return;
                }
                expressAd = ads.get(0);

                // request_id is stored in the base event so that later exposure, click and close
                // events carry it. Any exception, such as null extra info, is ignored.
                try{
                    String requestId = (String) expressAd.getMediaExtraInfo().get("request_id");
                    mBaseTheoneEvent.putEnum("request_id",requestId);
                }catch (Exception e){

                }

                TheoneEvent te = new TheoneEvent();
                te.putAll(mBaseTheoneEvent);
                te.putEnum("status","success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(),"adRequest",te);

                // Success is reported without rendering; the ad is only rendered when showAd is
                // called.
                if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoaded();
            }
        });
    }
}
