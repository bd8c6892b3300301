/*
 * Loads one GDT self-rendered native ad and binds its data to a custom view supplied through the
 * ad setting, so the caller draws the ad itself. requestAd requires a setting with a custom view,
 * tags the shared base event and starts a load of one item. onADLoaded keeps the first item,
 * attaches the click and exposure listener and notifies the request listener. showAd then wraps
 * the custom view in a NativeAdContainer and copies title, icon, description, material type and
 * images into a NativeCustomAdInfo. It binds the container and click views, adds a MediaView for
 * video when the setting supplies a holder, and hands the container and info to onRenderView.
 * unifiedAdData carries the loaded item between these steps, and destroy releases it.
 */
package com.torrivio.sdk.source.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.data.entity.AdImage;
import com.torrivio.sdk.data.entity.NativeCustomAdInfo;
import com.torrivio.sdk.utils.LogUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : GDT 自渲染广告
 */
public class GdtNativeUnifiedAd extends BaseAdSource<GdtNativeUnifiedAd> {
    /**
     * Created again for each request that reaches the load step.
     */
    private NativeUnifiedAD nativeUnifiedAD;
    /**
     * Reset to null on every showAd and created only when the setting provides a media holder.
     */
    private MediaView mediaView;
    /**
     * The first loaded item. onADLoaded sets it, showAd reads it and destroy releases it.
     */
    private NativeUnifiedADData unifiedAdData;

    /**
     * Releases the loaded data if there is any; the custom view and MediaView are left where they
     * are.
     */
    @Override
    public void destroy() {
        if (unifiedAdData != null) {
            unifiedAdData.destroy();
        }
    }

    @Override
    public void requestAd(Activity activity) {
        init(activity);
        if (activity == null) {
            return;
        }
        // When isNeedRequestAd reports false, nothing is logged and no load starts.
        if (!isNeedRequestAd()) {
            return;
        }
        // Without a custom view there is nothing to bind the ad to, so the request stops before
        // analytics and logs an error instead.
        if (mAdSetting == null || mAdSetting.getCustomView() == null) {
            LogUtils.showLogE("TorriVioSDK", "gdt requestAd adSetting is null---> ");
            return;
        }
        mBaseTheoneEvent.putEnum("source", "qq");
        // Marks every later event copied from the base event with style cardcustom.
        mBaseTheoneEvent.putEnum("style", "cardcustom");
        TheoneEvent request = new TheoneEvent();
        request.putAll(mBaseTheoneEvent);
        request.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", request);
        // Unlike the express ad, no size is given here; the caller's custom view decides the
        // layout.
        nativeUnifiedAD = new NativeUnifiedAD(activity.getApplication(), mSourceBean.getPosId(), unifiedAdListener);
        // Asks for one item; onADLoaded uses only index 0.
        nativeUnifiedAD.loadData(1);
    }

    NativeADUnifiedListener unifiedAdListener = new NativeADUnifiedListener() {
        @Override
        public void onADLoaded(List<NativeUnifiedADData> nativeUnifiedADData) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeUnifiedAD onADLoaded---> posId: " + mSourceBean.getPosId());
            // A null or empty list sends no analytics and is reported as a load failure.
            if (nativeUnifiedADData == null || nativeUnifiedADData.isEmpty()) {
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(-1, "no ad");
                }
                return;
            }
            TheoneEvent success = new TheoneEvent();
            success.putAll(mBaseTheoneEvent);
            success.putEnum("status", "success");
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", success);
            // The event listener is attached before the request listener is told of the load, so
            // clicks and exposures after binding in showAd reach analytics.
            unifiedAdData = nativeUnifiedADData.get(0);
            unifiedAdData.setNativeAdEventListener(adEventListener);
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoaded();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeUnifiedAD onNoAD---> " + " code: " + adError.getErrorCode() + " msg: " + adError.getErrorMsg());
            TheoneEvent load_fail = new TheoneEvent();
            load_fail.putAll(mBaseTheoneEvent);
            // Unlike the other GDT sources, status_error holds only the code (code 100 gives 100),
            // while the request listener still receives both code and message.
            load_fail.putEnum("status_error", adError.getErrorCode() + "");
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", load_fail);
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoadFail(adError.getErrorCode(), adError.getErrorMsg());
            }
        }
    };

    /**
     * Attached to the loaded data in onADLoaded. Clicks and exposures go to analytics and to
     * mOnNativeCustomAdListener; errors and status changes are only logged.
     */
    NativeADEventListener adEventListener = new NativeADEventListener() {
        @Override
        public void onADClicked() {
            LogUtils.LogD("TorriVioSDK", "gdt NativeUnifiedAD onADClicked--->");
            TheoneEvent click = new TheoneEvent();
            click.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", click);
            if (mOnNativeCustomAdListener != null) {
                mOnNativeCustomAdListener.onAdClick();
            }
        }

        @Override
        public void onADError(AdError error) {
            // An error reported after binding is only logged; the caller is not notified.
            LogUtils.LogD("TorriVioSDK", "gdt NativeUnifiedAD onADError---> " +
                    "code: " + error.getErrorCode() + " errorMsg: " + error.getErrorMsg());

        }

        @Override
        public void onADExposed() {
            // Exposure is what the caller receives as onAdShow.
            LogUtils.LogD("TorriVioSDK", "gdt NativeUnifiedAD onADExposed--->");
            TheoneEvent expose = new TheoneEvent();
            expose.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", expose);
            if (mOnNativeCustomAdListener != null) {
                mOnNativeCustomAdListener.onAdShow();
            }
        }

        @Override
        public void onADStatusChanged() {
            LogUtils.LogD("TorriVioSDK", "gdt NativeUnifiedAD onADStatusChanged--->");
        }
    };

    /**
     * Passed to bindMediaView only for a video ad that has a MediaView.
     */
    NativeADMediaListener mediaEventListener = new NativeADMediaListener() {
        @Override
        public void onVideoClicked() {
            LogUtils.LogD("TorriVioSDK", "gdt  NativeADMedia onVideoClicked---> ");
        }

        @Override
        public void onVideoCompleted() {
            LogUtils.LogD("TorriVioSDK", "gdt  NativeADMedia onVideoCompleted---> ");
        }

        @Override
        public void onVideoError(AdError adError) {
            LogUtils.LogD("TorriVioSDK", "onVideoError---> " +
                    "code: " + adError.getErrorCode() + " errorMsg: " + adError.getErrorMsg());
        }

        @Override
        public void onVideoInit() {
            LogUtils.LogD("TorriVioSDK", "gdt  NativeADMedia onVideoInit---> ");
        }

        @Override
        public void onVideoLoaded(int videoDuration) {
            LogUtils.LogD("TorriVioSDK", "gdt  NativeADMedia onVideoLoaded---> ");
        }

        @Override
        public void onVideoLoading() {
            LogUtils.LogD("TorriVioSDK", "gdt  NativeADMedia onVideoLoading---> ");
        }

        @Override
        public void onVideoPause() {
            LogUtils.LogD("TorriVioSDK", "gdt  NativeADMedia onVideoPause---> ");
            try {
                if (unifiedAdData != null)
                    unifiedAdData.resume();
            } catch (Exception e) {
            }
        }

        @Override
        public void onVideoReady() {
            LogUtils.LogD("TorriVioSDK", "gdt  NativeADMedia onVideoReady---> ");
        }

        @Override
        public void onVideoResume() {
            LogUtils.LogD("TorriVioSDK", "gdt  NativeADMedia onVideoResume---> ");
        }

        @Override
        public void onVideoStart() {
            LogUtils.LogD("TorriVioSDK", "gdt  NativeADMedia onVideoStart---> ");
        }

        @Override
        public void onVideoStop() {
            LogUtils.LogD("TorriVioSDK", "gdt  NativeADMedia onVideoStop---> ");
        }
    };

    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        super.showAd(activity, adContainer);
        // Only the activity is checked; below this line the container argument is not used,
        // because the ad reaches the caller through the custom view instead.
        if (activity == null) {
            return;
        }
        // The custom view may still sit in a container from an earlier showAd. Since a view can
        // have only one parent, it is detached before being wrapped again.
        View customView = mAdSetting.getCustomView();
        if (customView != null && customView.getParent() != null) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        // This wrapper is the root that bindAdToView receives below, with the caller's custom view
        // as its child.
        NativeAdContainer customViewContainer = new NativeAdContainer(activity);
        customViewContainer.addView(customView);

        NativeCustomAdInfo nativeCustomAdInfo = new NativeCustomAdInfo();
        nativeCustomAdInfo.setTitle(unifiedAdData.getTitle());
        nativeCustomAdInfo.setIconUrl(unifiedAdData.getIconUrl());
        nativeCustomAdInfo.setDescriptionText(unifiedAdData.getDesc());
        // The interaction type is 0 for every ad from this source.
        nativeCustomAdInfo.setInteractionType(0);
        // Material type comes from the pattern type: for example, a video pattern (2) becomes 1.
        nativeCustomAdInfo.setMaterialType(convertPatternType(unifiedAdData.getAdPatternType()));

        // The diagnostic logging runs inside try, so any exception thrown while reading the image
        // fields for the log cannot stop showAd.
        try {
            LogUtils.showLogE("TorriVioSDK", "gdt NativeUnifiedAD onADLoaded---> "
                    + "nativeUnifiedADData.getAdPatternType: " + unifiedAdData.getAdPatternType());
            LogUtils.showLogE("TorriVioSDK", "gdt NativeUnifiedAD onADLoaded---> "
                    + "nativeUnifiedADData.getImgList: " + unifiedAdData.getImgList()
                    + " nativeUnifiedADData.getImgUrl: " + unifiedAdData.getImgUrl());
        } catch (Exception e) {
        }

        // Prefers the image list and falls back to the single image URL only when that list is
        // null or empty. For example, three list URLs give three AdImage entries and the single
        // URL is ignored; with neither present, the list stays empty.
        List<AdImage> imageList = new ArrayList<>();
        if (unifiedAdData.getImgList() != null && !unifiedAdData.getImgList().isEmpty()) {
            for (String url : unifiedAdData.getImgList()) {
                imageList.add(new AdImage(url));
            }
        } else if (!TextUtils.isEmpty(unifiedAdData.getImgUrl())) {
            imageList.add(new AdImage(unifiedAdData.getImgUrl()));
        }
        nativeCustomAdInfo.setAdImageList(imageList);
        LogUtils.LogD("TorriVioSDK", "gdt NativeUnifiedAD onADLoaded---> nativeCustomAdInfo: " + nativeCustomAdInfo);

        // The media view is created only when a container is supplied. Otherwise mediaView is
        // null.
        ViewGroup adMediaView = mAdSetting.getAdMediaView();
        mediaView = null;
        if (adMediaView != null) {
            mediaView = new MediaView(activity);
            // Clearing the holder means repeated showAd calls leave only the newest MediaView in
            // it.
            adMediaView.removeAllViews();
            adMediaView.addView(mediaView);
        }

        List<View> clickViewList = mAdSetting.getClickViewList();
        // The wrapped container is appended to the caller's own click views before binding, so the
        // list passed to bindAdToView holds both.
        clickViewList.add(customViewContainer);
        unifiedAdData.bindAdToView(activity, customViewContainer, null, clickViewList);

        // pattern type 2 is a video ad
        if (unifiedAdData.getAdPatternType() == 2 && mediaView != null) {
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayPolicy(1)
                    .build();
            // The media listener receives playback callbacks only on this video path.
            unifiedAdData.bindMediaView(mediaView, videoOption, mediaEventListener);
        }


        if (mOnNativeCustomAdListener != null) {
            // The caller receives the NativeAdContainer that wraps its custom view, together with
            // the extracted info, and decides where to place it.
            mOnNativeCustomAdListener.onRenderView(customViewContainer, nativeCustomAdInfo);
        }
    }

    // maps the GDT pattern type to the SDK's material type
    private int convertPatternType(int patternType) {
        // Pattern 2 maps to 1; patterns 1, 3 and 4 map to 2; any other value, such as 0 or 5, maps
        // to 0.
        switch (patternType) {
            case 2:
                return 1;
            case 1:
            case 3:
            case 4:
                return 2;
            default:
                return 0;
        }
    }


}
