/*
 * Loads one Pangle template draw-feed ad, renders it into a container the caller supplies, and
 * reports request, click and exposure events to TheoneclickAgent and the base listeners. requestAd
 * goes through PangleBaseAd.init to loadAd once the SDK and adNative are ready, and loadAd's
 * callback stores the ad in expressAd. showAd binds the interaction listener and renders only if a
 * load has succeeded. The render success callback then fills the container showAd stored. The
 * shared mBaseTheoneEvent carries source, style and request id into every later event.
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

public class PangleDrawAd extends PangleBaseAd<PangleDrawAd> {

    /**
     * Stored by showAd only when its activity is still live; read in onRenderSuccess.
     */
    private ViewGroup container;
    /**
     * Latest loaded ad, replaced by each successful load and released by destroy.
     */
    private TTNativeExpressAd expressAd;

    @Override
    public void destroy() {
        // Releases the held ad if there is one; the reference stays in the field.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public void requestAd(Activity activity) {
        // A null activity ends the request with no listener callback, because init needs it to
        // start the SDK.
        if (activity == null) return;
        init(activity);
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        super.showAd(activity, container);
        // A null, finishing or destroyed activity ends showAd before the container is stored, so
        // no render starts and any earlier stored container is left as it was.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.container = container;

        if (expressAd != null) {
            // The listener is bound before render so its render success callback can place the
            // view.
            bindInteractionListener(expressAd);
            expressAd.render();
        }

    }

    /**
     * All four callbacks go to mOnAdEventListener when it is set; clicks and exposures are also
     * logged as adClick and adExposure with a copy of the shared event.
     */
    private void bindInteractionListener(final TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtils.LogD("TorriVioSDK", "csj loadExpressDrawVf onAdClick---> ");
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdClick();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtils.LogD("TorriVioSDK", "csj loadExpressDrawVf onAdShow--->");
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.LogD("TorriVioSDK", "csj loadExpressDrawVf onRenderFail--->");
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onRenderFail(code, msg);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtils.LogD("TorriVioSDK", "csj loadExpressDrawVf onRenderSuccess---> width: " + width + " height: " +  height);
                if (container != null) {
                    // Existing children are removed first so the container ends up holding only
                    // this ad's view.
                    container.removeAllViews();
                    //把广告填充到布局中
                    container.addView(view);
                }
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onRenderSuccess(view);
                }
            }
        });
    }

    @Override
    public void loadAd(Activity activity) {
        if (!isNeedRequestAd()) return;
        mBaseTheoneEvent.putEnum("source", "pangle");
        mBaseTheoneEvent.putEnum("style", "drawnative");
        // Adds "status" only to the copy, keeping per-request status off the shared event.
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);

        //期望模板广告view的size,单位dp
        float expressViewWidth = 0;
        // Without an ad setting the slot is built with a 0 by 0 dp size.
        if (mAdSetting != null) {
            expressViewWidth = mAdSetting.getAdWidth();
        }
        float expressViewHeight =  0;
        if (mAdSetting != null) {
            expressViewHeight = mAdSetting.getAdHeight();
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mSourceBean.getPosId())
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        // adNative comes from init's success callback, which runs before this method.
        adNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.LogD("TorriVioSDK", "csj loadExpressDrawVf onError---> code: " + code + " message: " + message);
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                // Stored as "code,message", e.g. code 7 with message "err" becomes "7,err".
                theoneEvent.putEnum("status_error", code + "," + message);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(code, message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                LogUtils.LogD("TorriVioSDK", "csj loadExpressDrawVf onNativeExpressAdLoad--->");
                // An empty or null result is reported to the request listener as a load failure.
                if (ads == null || ads.size() == 0) {
                    if (mBaseOnAdRequestListener != null) {
                        mBaseOnAdRequestListener.onAdLoadFail(-1, "no ad");
                    }
                    return;
                }
                // One ad is requested and only the first entry is used.
                expressAd = ads.get(0);
                // The request id is put on the shared event so later success, click and exposure
                // events carry it; read failures are ignored and loading still counts as a
                // success.
                try {
                    String request_id = (String) expressAd.getMediaExtraInfo().get("request_id");
                    mBaseTheoneEvent.putEnum("request_id", request_id);
                } catch (Exception e) {

                }
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                theoneEvent.putEnum("status", "success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);

                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }
        });


    }
}
