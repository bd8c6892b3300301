/*
 * Loads a Kuaishou native ad and hands its data to the app, which draws the ad in its own custom
 * view. requestAd needs mAdSetting with a custom view, records a request event, and asks the load
 * manager for one native ad. On success the first ad is kept in nativeAd, onAdLoaded is called,
 * and the ad is registered for interaction on the custom view and its click views. showAd copies
 * title, icon, images, description and types into a NativeCustomAdInfo, puts the video view in the
 * media container for material type 1, takes the custom view from any parent, and passes both to
 * onRenderView. Clicks and exposures from the SDK send analytics events and go to
 * mOnNativeCustomAdListener.
 */
package com.torrivio.sdk.source.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.data.entity.AdImage;
import com.torrivio.sdk.data.entity.NativeCustomAdInfo;
import com.torrivio.sdk.utils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.ArrayList;
import java.util.List;

public class KsNativeUnifiedAd extends KsBaseAdLoad<KsNativeUnifiedAd> {
    /**
     * Set only by a non-empty load result, and destroy leaves it in place.
     */
    private KsNativeAd nativeAd;
    /**
     * Saved in requestAd and used by showAd to build the video view, so it stays null until a
     * request passes every check.
     */
    private Context context;

    @Override
    public void destroy() {

    }

    @Override
    public void requestAd(Activity activity) {
        init(activity);
        if (activity == null) return;
        if (!isNeedRequestAd()) return;
        // The custom view is needed later by registerViewForInteraction and showAd. Without it the
        // request stops here, and mBaseOnAdRequestListener is not called.
        if (mAdSetting == null || mAdSetting.getCustomView() == null) {
            LogUtils.showLogE("TorriVioSDK", "ks requestAd mAdSetting is null---> ");
            return;
        }
        // The application context is kept instead of the activity, so the stored reference does
        // not hold on to the activity.
        context = activity.getApplicationContext();
        mBaseTheoneEvent.putEnum("source", "kw");
        mBaseTheoneEvent.putEnum("style", "cardcustom");
        // A copy is sent, so the status key does not stay on mBaseTheoneEvent.
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);

        KsScene scene = new KsScene.Builder(parsePosId(mSourceBean.getPosId())).adNum(1).build();
        // With no load manager the request is reported as failed through onAdLoadFail with code
        // -1.
        if (KsAdSDK.getLoadManager() == null) {
            if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoadFail(-1, "ks load manager is null");
            return;
        }
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {

            @Override
            public void onError(int i, String s) {
                LogUtils.LogD("TorriVioSDK", "kw KsNativeUnifiedAdLoad onError---> code: " + i + " msg: " + s);
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                // Errors go under status_error, with code and message joined by a comma.
                theoneEvent.putEnum("status_error", i + "," + s);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(i, s);
                }
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                LogUtils.LogD("TorriVioSDK", "kw KsNativeUnifiedAdLoad onNativeAdLoad---> ");
                // A null or empty list sends no success event and is reported as a load failure,
                // and nativeAd is left unchanged.
                if (list == null || list.isEmpty()) {
                    if (mBaseOnAdRequestListener != null) {
                        mBaseOnAdRequestListener.onAdLoadFail(-1, "no ad");
                    }
                    return;
                }
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                theoneEvent.putEnum("status", "success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
                // nativeAd is assigned before onAdLoaded, so a showAd called from this callback
                // renders the new ad; it is registered for interaction after that.
                nativeAd = list.get(0);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }
                // Interaction is bound to the custom view and click views read from mAdSetting at
                // load time. A custom view set later is not registered.
                nativeAd.registerViewForInteraction(mAdSetting.getCustomView(), mAdSetting.getClickViewList(), new KsNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                        LogUtils.LogD("TorriVioSDK", "kw registerViewForInteraction onAdClicked---> ");
                        TheoneEvent theoneEvent = new TheoneEvent();
                        theoneEvent.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
                        if (mOnNativeCustomAdListener != null) {
                            mOnNativeCustomAdListener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdShow(KsNativeAd ksNativeAd) {
                        // Exposure clears isAdReady; a click does not.
                        isAdReady = false;
                        LogUtils.LogD("TorriVioSDK", "kw registerViewForInteraction onAdShow---> ");
                        TheoneEvent theoneEvent = new TheoneEvent();
                        theoneEvent.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);
                        if (mOnNativeCustomAdListener != null) {
                            mOnNativeCustomAdListener.onAdShow();
                        }
                    }

                    @Override
                    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                        // Returns false and does not use the given click listener.
                        return false;
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                });
            }
        });
    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup) {
        // The base showAd runs before any checks here.
        super.showAd(activity, viewGroup);
        // A missing, finishing or destroyed activity skips rendering, as does a missing ad below.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        if (nativeAd == null) {
            return;
        }
        NativeCustomAdInfo adInfo = new NativeCustomAdInfo();
        adInfo.setTitle(nativeAd.getAppName());
        adInfo.setIconUrl(nativeAd.getAppIconUrl());
        // Images are copied only when the SDK list is non-null; otherwise adInfo gets no image
        // list. Each KsImage becomes an AdImage with the same width, height and URL, in the same
        // order.
        if (nativeAd.getImageList() != null) {
            List<AdImage> adImageList = new ArrayList<>();
            for (KsImage image : nativeAd.getImageList()) {
                adImageList.add(new AdImage(image.getWidth(), image.getHeight(), image.getImageUrl()));
            }
            adInfo.setAdImageList(adImageList);
        }
        if (nativeAd.getMaterialType() == 1) {
            //视频View先从原父容器移除，再放入视频容器
            View view = nativeAd.getVideoView(context, null);
            if (view != null) {
                if (view.getParent() != null) {
                    ViewGroup p = (ViewGroup) view.getParent();
                    p.removeView(view);
                }
                // With no media container the video view is taken from its old parent but not
                // shown anywhere.
                ViewGroup container = mAdSetting.getAdMediaView();//获取视频容器
                if (container != null) {
                    container.removeAllViews();
                    container.addView(view);
                }
            }
        }
        // These fields are set for every material type, after the video handling.
        adInfo.setDescriptionText(nativeAd.getAdDescription());
        adInfo.setInteractionType(nativeAd.getInteractionType());
        adInfo.setMaterialType(nativeAd.getMaterialType());
        //自定义View已有父容器时先移除
        View customView = mAdSetting.getCustomView();
        if (customView != null) {
            if (customView.getParent() != null) {
                ViewGroup viewGroup1 = (ViewGroup) customView.getParent();
                viewGroup1.removeView(customView);
            }
        }
        // onRenderView receives the custom view, which may be null, together with adInfo.
        if (mOnNativeCustomAdListener != null) {
            mOnNativeCustomAdListener.onRenderView(customView, adInfo);
        }
    }
}
