/*
 * Loads one Pangle self-rendered feed ad and turns it into a NativeCustomAdInfo, which the
 * caller's onRenderView lays out in its own custom view. requestAd goes through PangleBaseAd.init,
 * whose SDK success callback runs loadAd, which needs an ad setting with a custom view and keeps
 * the first returned ad in feedAd. showAd then registers the custom view and its click views for
 * interaction and copies title, icon, description, mapped types, logo and images. For image mode 5
 * it also moves the ad's own view into the media view. It then wires the dislike view and hands
 * the custom view and info to mOnNativeCustomAdListener. Request, click and exposure events go to
 * TheoneclickAgent with the shared mBaseTheoneEvent.
 */
package com.torrivio.sdk.source.pangle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.data.entity.AdImage;
import com.torrivio.sdk.data.entity.NativeCustomAdInfo;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.ArrayList;
import java.util.List;

public class PangleFeedAd extends PangleBaseAd<PangleFeedAd> {

    /**
     * Ad from the latest successful load, read by showAd and bindClickListeners and released by
     * destroy.
     */
    private TTFeedAd feedAd;

    @Override
    public void destroy() {
        if (feedAd != null) {
            feedAd.destroy();
        }
    }

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) return;
        init(activity);
    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup) {
        super.showAd(activity, viewGroup);
        // Without a loaded ad nothing is registered and the listener gets no onRenderView.
        if (feedAd == null) {
            return;
        }
        // Interaction is registered on the custom view before that view is handed to the listener.
        bindClickListeners();
        NativeCustomAdInfo nativeAdInfo = new NativeCustomAdInfo();
        nativeAdInfo.setTitle(feedAd.getTitle());
        // The icon URL is set only when the ad has an icon image.
        if (feedAd.getIcon() != null) {
            nativeAdInfo.setIconUrl(feedAd.getIcon().getImageUrl());
        }
        nativeAdInfo.setDescriptionText(feedAd.getDescription());
        // E.g. interaction type 3 becomes 2 and 4 becomes 1; mode 5 becomes material type 1.
        nativeAdInfo.setInteractionType(mapInteractionType(feedAd.getInteractionType()));
        nativeAdInfo.setMaterialType(mapMaterialType(feedAd.getImageMode()));
        // A failed logo lookup is logged and leaves the info without a logo, while showAd carries
        // on.
        try {
            nativeAdInfo.setAdLogo(feedAd.getAdLogo());
        } catch (Exception e) {
            LogUtils.showLogE("TorriVioSDK", e.getMessage());
        }
        // Each TTImage becomes an AdImage with its width, height and URL, in the same order; with
        // no image list the info gets none.
        if (feedAd.getImageList() != null) {
            List<AdImage> imageList = new ArrayList<>();
            for (TTImage ttImage : feedAd.getImageList()) {
                imageList.add(new AdImage(ttImage.getWidth(), ttImage.getHeight(), ttImage.getImageUrl()));
            }
            nativeAdInfo.setAdImageList(imageList);
        }

        // Only image mode 5 uses the ad's own view, the same mode that maps to material type 1.
        if (feedAd.getImageMode() == 5) {
            View adView = feedAd.getAdView();//视频广告 view
            if (adView != null) {
                // An Android view can have only one parent and addView throws if it already has
                // one, so the ad view is detached first.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
            }
            ViewGroup adMediaView = mAdSetting.getAdMediaView();
            if (adMediaView != null) {
                // The media view is emptied so it holds only the ad view; without a media view the
                // ad view is just detached.
                adMediaView.removeAllViews();
                adMediaView.addView(adView);
            }
        }

        View customView = mAdSetting.getCustomView();
        // The custom view is detached as well, so the listener can add it to its own layout
        // without a parent conflict.
        if (customView != null && customView.getParent() != null) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }


        //dislike设置
        View dislikeView = mAdSetting.getDislikeView();
        if (dislikeView != null) {
            // The dialog is fetched once here and shown on each click of the dislike view; if it
            // is null, clicks do nothing.
            TTAdDislike dislikeDialog = feedAd.getDislikeDialog(activity);
            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dislikeDialog != null) {
                        dislikeDialog.showDislikeDialog();
                    }
                }
            });
        }

        if (mOnNativeCustomAdListener != null) {
            mOnNativeCustomAdListener.onRenderView(customView,nativeAdInfo);
        }
    }


    /**
     * Registers the custom view as the interaction container along with the setting's click views.
     * Both click callbacks record the same adClick event and listener call, and the show callback
     * records adExposure.
     */
    private void bindClickListeners() {
        if (feedAd == null) return;
        feedAd.registerViewForInteraction(mAdSetting.getCustomView(), mAdSetting.getClickViewList(), null, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                LogUtils.LogD("TorriVioSDK", "csj registerViewForInteraction onAdClicked--->");
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
                if (mOnNativeCustomAdListener != null) {
                    mOnNativeCustomAdListener.onAdClick();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                // A creative click is counted exactly like a plain click.
                LogUtils.LogD("TorriVioSDK", "csj registerViewForInteraction onAdCreativeClick--->");
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
                if (mOnNativeCustomAdListener != null) {
                    mOnNativeCustomAdListener.onAdClick();
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                LogUtils.LogD("TorriVioSDK", "csj registerViewForInteraction onAdShow--->");
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);
                if (mOnNativeCustomAdListener != null) {
                    mOnNativeCustomAdListener.onAdShow();
                }
            }
        });
    }

    // Maps the SDK interaction type to the NativeCustomAdInfo interaction type
    private int mapInteractionType(int interactionType) {
        // Trace: 2 or 3 gives 2, 4 gives 1, and every other value, including 0 or a negative,
        // gives 0.
        switch (interactionType) {
            case 2:
            case 3:
                return 2;
            case 4:
                return 1;
            default:
                return 0;

        }
    }

    // Maps the SDK image mode to the NativeCustomAdInfo material type
    private int mapMaterialType(int imageMode) {
        // Mode 5 gives 1 and any other mode gives 2, so e.g. 3 maps to 2.
        int type = 0;
        switch (imageMode) {
            case 5:
                type = 1;
                break;
            default:
                type = 2;
                break;
        }
        return type;
    }

    @Override
    public void loadAd(Activity activity) {
        if (!isNeedRequestAd()) return;
        // Without an ad setting or custom view the load stops here with no analytics event and no
        // request listener callback.
        if (mAdSetting == null || mAdSetting.getCustomView() == null) {
            LogUtils.LogE("TorriVioSDK", "csj requestAd AdSetting is null");
            return;
        }
        mBaseTheoneEvent.putEnum("source", "pangle");
        mBaseTheoneEvent.putEnum("style", "cardcustom");
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        // "status" is added only to the copy, so the shared event stays free of it.
        theoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);

        // Images are requested at a fixed 640 by 320, independent of the ad setting.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mSourceBean.getPosId())
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1).build();

        // adNative is set by init's success callback before loadAd is called.
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.LogD("TorriVioSDK", "csj loadFeedAd onError---> code: " + code + " msg\uff1a" + message);
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                // Stored as "code,message", e.g. code 7 with message "err" becomes "7,err", then
                // passed to the request listener unchanged.
                theoneEvent.putEnum("status_error", code + "," + message);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(code, message);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                LogUtils.LogD("TorriVioSDK", "csj loadFeedAd onFeedAdLoad--->");
                // An empty or null result is reported to the request listener as a load failure.
                if (ads == null || ads.isEmpty()) {
                    if (mBaseOnAdRequestListener != null) {
                        mBaseOnAdRequestListener.onAdLoadFail(-1, "no ad");
                    }
                    return;
                }
                // One ad is requested and only the first entry is kept.
                feedAd = ads.get(0);
                // The request id is logged and put on the shared event for later events; any
                // failure reading it is ignored.
                try {
                    String request_id = (String) feedAd.getMediaExtraInfo().get("request_id");
                    LogUtils.showLogE("TorriVioSDK", "onVfListLoad---> request_id: " + request_id);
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
