/*
 * Loads one native feed ad through the mediation SDK and turns it into a custom-rendered view for
 * the host. requestAd stores the activity, creates the unified ad object and sends a request
 * analytics event. It then either loads at once or waits for the SDK config callback, and
 * loadNativeAd keeps the first returned ad in nativeAd. showAd picks a layout builder from the
 * ad's image mode, and each builder inflates a layout and hands it to bindAdView, which registers
 * click views, fills texts and images and attaches click and exposure reporting. The loaded ad,
 * the activity and the shared analytics base event live in fields, so showAd only does work after
 * a successful load.
 */
package com.torrivio.sdk.source.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.R;
import com.torrivio.sdk.data.entity.AdImage;
import com.torrivio.sdk.data.entity.NativeCustomAdInfo;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner source that renders a mediated native ad in its own layouts; the fields below carry state
 * from requestAd through loading to showAd.
 */
public class NativeCustomAdProvider extends BaseBannerLoad<NativeCustomAdProvider> {

    /**
     * Created in requestAd for the configured position id and used by loadNativeAd to send the
     * request, so it must exist before loadNativeAd runs.
     */
    private GMUnifiedNativeAd unifiedNativeAd;
    /**
     * First ad from the last successful load; while it is null, showAd returns early.
     */
    private GMNativeAd nativeAd;
    /**
     * Context for inflating layouts, fetching the dislike dialog and starting Glide loads.
     */
    private Activity activity;

    /**
     * Registered by requestAd when the mediation config is not ready yet, so loading starts once
     * the config arrives; destroy unregisters it.
     */
    GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            LogUtils.showLogD("TorriVioSDK", "load ad 在config 回调中加载广告");
           loadNativeAd();
        }
    };

    /**
     * Only removes the config listener, so a config that arrives later no longer starts a load
     * through this provider; the loaded ad and the activity are kept.
     */
    @Override
    public void destroy() {
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    @Override
    public void requestAd(Activity activity) {
        // A null activity stops the request before init or any analytics event.
        if (activity == null) {
            return;
        }
        // init runs on every call with a non-null activity, even when isNeedRequestAd then stops
        // the request.
        init(activity);
        // When this returns false, no ad object is created and no request event is sent.
        if (!isNeedRequestAd()) {
            return;
        }
        // The activity is kept for the view builders and Glide loads; showAd() replaces it with
        // the one passed to showAd().
        this.activity = activity;
        // A new object is made on each request, so a later request replaces the one that the next
        // loadNativeAd uses.
        unifiedNativeAd = new GMUnifiedNativeAd(activity, mSourceBean.getPosId());
        // These values stay in the shared base event, so every later request, click and exposure
        // event copies them.
        mBaseTheoneEvent.putEnum("source", "csjm");
        mBaseTheoneEvent.putEnum("style", "cardcustom");
        // The request event copies the base event and adds its own status, which leaves the base
        // event without that status.
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);
        // Both branches end in loadNativeAd: at once when the config is ready, otherwise later
        // from configCallback.
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtils.showLogE("TorriVioSDK", "configLoadSuccess---> ");
            //配置拉取成功，开始加载广告
            loadNativeAd();
        } else {
            LogUtils.showLogE("TorriVioSDK", "registerConfigCallback---> ");
            //配置未拉取成功，注册配置拉取监听事件
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Builds the large-image layout: on a fresh view it looks up the views into a LargePicHolder
     * and stores it in the tag, on a reused view it reads the holder back, then binds the ad and
     * loads the main image. In this class it is only called from showAd with a null convertView
     * and parent, so it always inflates.
     */
    private View createLargePicView(View convertView, ViewGroup viewGroup, GMNativeAd data) {
        LargePicHolder largePicHolder;
        GMViewBinder viewBinder;
        if (convertView == null) {
            // With viewGroup null the layout is inflated unattached, and its root gets no layout
            // params from a parent.
            convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_ad_large_pic, viewGroup, false);

            largePicHolder = new LargePicHolder();
            largePicHolder.title = convertView.findViewById(R.id.tv_listitem_ad_title);
            largePicHolder.description = convertView.findViewById(R.id.tv_listitem_ad_desc);
            largePicHolder.source = convertView.findViewById(R.id.tv_listitem_ad_source);
            largePicHolder.largeImage = convertView.findViewById(R.id.iv_listitem_image);
            largePicHolder.iconImage = convertView.findViewById(R.id.iv_listitem_icon);
            largePicHolder.dislike = convertView.findViewById(R.id.iv_listitem_dislike);
            largePicHolder.creativeButton = convertView.findViewById(R.id.btn_listitem_creative);
            RelativeLayout adLogoView = convertView.findViewById(R.id.tt_ad_logo);
            // The binder repeats the layout's ids so the ad can find the title, description,
            // source, main image, button, logo and icon views inside the registered layout.
            viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_large_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .mainImageId(R.id.iv_listitem_image)
                    .callToActionId(R.id.btn_listitem_creative)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();
            largePicHolder.viewBinder = viewBinder;
            // Keeping the holder in the tag lets a reused view skip the lookups and the binder
            // build.
            convertView.setTag(largePicHolder);
        } else {
            largePicHolder = (LargePicHolder) convertView.getTag();
            viewBinder = largePicHolder.viewBinder;
        }

        bindAdView(convertView, largePicHolder, data, viewBinder);
        // The main image is loaded after bindAdView; Glide.with(activity) ties the request to that
        // activity's lifecycle.
        if (data.getImageUrl() != null) {
            Glide.with(activity).load(data.getImageUrl()).into(largePicHolder.largeImage);
        }

        return convertView;
    }

    /**
     * Same flow as createLargePicView with the video layout: the binder names a media view id
     * instead of a main image, and no image is loaded here. Any exception is printed and the view
     * built so far is returned, which is null if inflation itself threw.
     */
    private View createLargeVideoView(View convertView, ViewGroup viewGroup, GMNativeAd data) {
        try {
            AdViewHolder holder;
            GMViewBinder viewBinder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_ad_large_video, viewGroup, false);

                holder = new LargeVideoHolder();
                holder.title = convertView.findViewById(R.id.tv_listitem_ad_title);
                holder.description = convertView.findViewById(R.id.tv_listitem_ad_desc);
                holder.source = convertView.findViewById(R.id.tv_listitem_ad_source);
                FrameLayout video = convertView.findViewById(R.id.iv_listitem_video);
                holder.iconImage = convertView.findViewById(R.id.iv_listitem_icon);
                holder.dislike = convertView.findViewById(R.id.iv_listitem_dislike);
                holder.creativeButton = convertView.findViewById(R.id.btn_listitem_creative);
                RelativeLayout adLogoView = convertView.findViewById(R.id.tt_ad_logo);
                viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_large_video)
                        .titleId(R.id.tv_listitem_ad_title)
                        .sourceId(R.id.tv_listitem_ad_source)
                        .descriptionTextId(R.id.tv_listitem_ad_desc)
                        .mediaViewIdId(R.id.iv_listitem_video)
                        .callToActionId(R.id.btn_listitem_creative)
                        .logoLayoutId(R.id.tt_ad_logo)
                        .iconImageId(R.id.iv_listitem_icon)
                        .build();
                holder.viewBinder = viewBinder;
                convertView.setTag(holder);
                convertView.setTag(holder);
            } else {
                // The tag is cast to LargeVideoHolder, so a reused view must carry that holder
                // type.
                holder = (LargeVideoHolder) convertView.getTag();
                viewBinder = holder.viewBinder;
            }

            bindAdView(convertView, holder, data, viewBinder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Group layout with three image views; the binder names only the first one as the main image,
     * and all three are filled from the ad's image list after binding.
     */
    private View createGroupPicView(View convertView, ViewGroup viewGroup, GMNativeAd data) {
        GroupPicHolder holder;
        GMViewBinder viewBinder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_ad_group_pic, viewGroup, false);
            holder = new GroupPicHolder();
            holder.title = convertView.findViewById(R.id.tv_listitem_ad_title);
            holder.source = convertView.findViewById(R.id.tv_listitem_ad_source);
            holder.description = convertView.findViewById(R.id.tv_listitem_ad_desc);
            holder.groupImage1 = convertView.findViewById(R.id.iv_listitem_image1);
            holder.groupImage2 = convertView.findViewById(R.id.iv_listitem_image2);
            holder.groupImage3 = convertView.findViewById(R.id.iv_listitem_image3);
            holder.iconImage = convertView.findViewById(R.id.iv_listitem_icon);
            holder.dislike = convertView.findViewById(R.id.iv_listitem_dislike);
            holder.creativeButton = convertView.findViewById(R.id.btn_listitem_creative);
            RelativeLayout adLogoView = convertView.findViewById(R.id.tt_ad_logo);
            viewBinder = new GMViewBinder.Builder(R.layout.listitem_ad_group_pic)
                    .titleId(R.id.tv_listitem_ad_title)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .mainImageId(R.id.iv_listitem_image1)
                    .logoLayoutId(R.id.tt_ad_logo)
                    .callToActionId(R.id.btn_listitem_creative)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();
            holder.viewBinder = viewBinder;
            convertView.setTag(holder);
        } else {
            holder = (GroupPicHolder) convertView.getTag();
            viewBinder = holder.viewBinder;
        }

        bindAdView(convertView, holder, data, viewBinder);
        // Images load only when there are at least three URLs: a list of two loads none, a list of
        // four loads the first three, and a null entry leaves its view as it is.
        if (data.getImageList() != null && data.getImageList().size() >= 3) {
            String imageUrl1 = data.getImageList().get(0);
            String imageUrl2 = data.getImageList().get(1);
            String imageUrl3 = data.getImageList().get(2);
            if (imageUrl1 != null) {
                Glide.with(activity).load(imageUrl1).into(holder.groupImage1);
            }

            if (imageUrl2 != null) {
                Glide.with(activity).load(imageUrl2).into(holder.groupImage2);
            }

            if (imageUrl3 != null) {
                Glide.with(activity).load(imageUrl3).into(holder.groupImage3);
            }
        }

        return convertView;
    }

    /**
     * Shared by all three builders: shows or hides the dislike control, sets click and exposure
     * reporting, registers the views with the ad, then fills texts, icon and call-to-action
     * button. Title, description, source and the button are used without null checks, so every
     * layout must contain them.
     */
    private void bindAdView(View convertView, AdViewHolder strategyHolder, GMNativeAd data, GMViewBinder viewBinder) {
        // The dislike dialog is fetched once per bind and opened when the dislike view is clicked.
        if (data.hasDislike()) {
            final GMAdDislike dislikeDialog = data.getDislikeDialog(activity);
            strategyHolder.dislike.setVisibility(View.VISIBLE);
            strategyHolder.dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dislikeDialog.showDislikeDialog();
                    // The callback is set each time the dialog opens, and none of its handlers
                    // take any action here.
                    dislikeDialog.setDislikeCallback(new TTDislikeCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onSelected(int position, String value) {
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onRefuse() {
                        }
                    });
                }
            });
        } else {
            // Without dislike support the control is hidden if the layout has one.
            if (strategyHolder.dislike != null) {
                strategyHolder.dislike.setVisibility(View.GONE);
            }
        }

        // This listener reports clicks and exposures with the same eCPM fields that
        // expressAdListener adds.
        data.setNativeAdListener(new GMNativeAdListener() {
            @Override
            public void onAdClick() {
                LogUtils.LogD("TorriVioSDK", "csjm feed onAdClick--->");
                // Each event copies the base event, so the eCPM values that fillEcpmInfo adds stay
                // out of mBaseTheoneEvent.
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                fillEcpmInfo(theoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
                // The host listener is told only after the analytics event has been sent.
                if (mOnNativeCustomAdListener != null) {
                    mOnNativeCustomAdListener.onAdClick();
                }
            }

            @Override
            public void onAdShow() {
                LogUtils.LogD("TorriVioSDK", "csjm feed onAdShow--->");
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                fillEcpmInfo(theoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);
                if (mOnNativeCustomAdListener != null) {
                    mOnNativeCustomAdListener.onAdShow();
                }
            }
        });

        // The item root and its text and icon views are click targets; for a LargePicHolder the
        // main image is added too, while the group images and the video area are not in this list.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(convertView);
        clickViews.add(strategyHolder.source);
        clickViews.add(strategyHolder.title);
        clickViews.add(strategyHolder.description);
        clickViews.add(strategyHolder.iconImage);
        if (strategyHolder instanceof LargePicHolder) {
            LargePicHolder largePicHolder = (LargePicHolder) strategyHolder;
            clickViews.add(largePicHolder.largeImage);
        }

        // The call-to-action button is passed only in the creative list, not among the click
        // views.
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(strategyHolder.creativeButton);

        // convertView is cast here, so every layout root must be a ViewGroup; texts and images are
        // filled after registering.
        data.registerView((ViewGroup) convertView, clickViews, creativeViews, viewBinder);
        strategyHolder.title.setText(data.getTitle());
        strategyHolder.description.setText(data.getDescription());
        // A null or empty source shows the fixed label 广告来源 instead.
        strategyHolder.source.setText(TextUtils.isEmpty(data.getSource()) ? "广告来源" : data.getSource());
        String iconUrl = data.getIconUrl();
        if (iconUrl != null) {
            Glide.with(activity).load(iconUrl).into(strategyHolder.iconImage);
        }

        Button creativeButton = strategyHolder.creativeButton;
        // Button text depends on the interaction type: 4 uses the action text or 立即下载, 5 always
        // shows 立即拨打, 2 and 3 use the action text or 查看详情, and any other value hides the button.
        // For example, type 3 with an empty action text shows 查看详情.
        switch (data.getInteractionType()) {
            case 4:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText(TextUtils.isEmpty(data.getActionText()) ? "立即下载" : data.getActionText());
                break;
            case 5:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("立即拨打");
                break;
            case 2:
            case 3:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText(TextUtils.isEmpty(data.getActionText()) ? "查看详情" : data.getActionText());
                break;
            default:
                creativeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Set on the ad as soon as it loads. Like the listener in bindAdView, its events carry the
     * eCPM fields from fillEcpmInfo.
     */
    GMNativeExpressAdListener expressAdListener = new GMNativeExpressAdListener() {
        @Override
        public void onAdClick() {
            LogUtils.LogD("TorriVioSDK", "csjm feed onAdClick--->");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            fillEcpmInfo(theoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
            if (mOnNativeCustomAdListener != null) {
                mOnNativeCustomAdListener.onAdClick();
            }
        }

        @Override
        public void onAdShow() {
            LogUtils.LogD("TorriVioSDK", "csjm feed onAdShow--->");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            fillEcpmInfo(theoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);
            if (mOnNativeCustomAdListener != null) {
                mOnNativeCustomAdListener.onAdShow();
            }
        }

        // Render results are only logged; they send no event and do not reach the host listener.
        @Override
        public void onRenderFail(View view, String msg, int code) {
            LogUtils.LogD("TorriVioSDK", "csjm feed onRenderFail---> code: " + code + " msg: " + msg);
        }

        @Override
        public void onRenderSuccess(float width, float height) {
            LogUtils.LogD("TorriVioSDK", "csjm feed onRenderSuccess---> width: " + width + " height: " + height);
        }
    };

    /**
     * Builds the ad view and passes it with an info object to the host listener; the base showAd
     * runs first, even when the checks below then return. Nothing is built before a successful
     * load, or with a finishing or destroyed activity.
     */
    @Override
    public void showAd(Activity activity, ViewGroup parent) {
        super.showAd(activity, parent);
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || nativeAd == null) {
            return;
        }
        // Set before the builders run, because each of them inflates and loads images through this
        // field.
        this.activity = activity;
        View adView = null;
        int imageMode = nativeAd.getAdImageMode();
        LogUtils.LogD("TorriVioSDK", "csjm feed showAd==========> adImageMode: " + imageMode);
        // Image mode picks the builder: 3 and any unlisted mode use the large-image layout, 5 and
        // 15 the video layout, and 4 the group layout. The view is built even when no host
        // listener is set, but only that listener receives it.
        switch (imageMode) {
            case 3:
                adView = createLargePicView(null, null, nativeAd);
                break;
            case 15:
            case 5:
                adView = createLargeVideoView(null, null, nativeAd);
                break;
            case 4:
                adView = createGroupPicView(null, null, nativeAd);
                break;
            default:
                adView = createLargePicView(null, null, nativeAd);
                break;
        }
        // The info object repeats the ad's fields for the host; the interaction type goes through
        // toInteractionType, while the material type is the raw image mode.
        if (mOnNativeCustomAdListener != null) {
            NativeCustomAdInfo nativeCustomAdInfo = new NativeCustomAdInfo();
            nativeCustomAdInfo.setTitle(nativeAd.getTitle());
            nativeCustomAdInfo.setIconUrl(nativeAd.getIconUrl());
            nativeCustomAdInfo.setDescriptionText(nativeAd.getDescription());
            nativeCustomAdInfo.setInteractionType(toInteractionType(nativeAd.getInteractionType()));
            nativeCustomAdInfo.setMaterialType(nativeAd.getAdImageMode());
            nativeCustomAdInfo.setAdLogoView(nativeAd.getAdLogoView());
            // Every AdImage gets the ad's single image width and height, so a group ad with three
            // URLs gives three entries of the same size.
            if (nativeAd.getImageList() != null) {
                List<AdImage> images = new ArrayList<>();
                for (String url :
                        nativeAd.getImageList()) {
                    images.add(new AdImage(nativeAd.getImageWidth(), nativeAd.getImageHeight(), url));
                }
                nativeCustomAdInfo.setAdImageList(images);
            }
            nativeCustomAdInfo.setGmNativeAd(nativeAd);
            mOnNativeCustomAdListener.onRenderView(adView, nativeCustomAdInfo);
        }
    }

    /**
     * Base holder with the views that every layout shares, plus the binder, so a reused view keeps
     * the binder built for it.
     */
    private static class AdViewHolder {
        GMViewBinder viewBinder;
        ImageView iconImage;
        ImageView dislike;
        Button creativeButton;
        TextView title;
        TextView description;
        TextView source;
    }

    /**
     * Adds the main image, which the large-image builder loads and bindAdView adds to the click
     * views.
     */
    private static class LargePicHolder extends AdViewHolder {
        ImageView largeImage;
    }

    /**
     * Adds the three group image views that createGroupPicView fills from the ad's image list.
     */
    private static class GroupPicHolder extends AdViewHolder {
        ImageView groupImage1;
        ImageView groupImage2;
        ImageView groupImage3;
    }

    /**
     * Adds no views; it gives the video layout its own holder type for tagging and casting.
     */
    private static class LargeVideoHolder extends AdViewHolder {
    }

    // Maps the SDK interaction type to the value reported in NativeCustomAdInfo
    private int toInteractionType(int interactionType) {
        // For example, 2 or 3 give 2, 4 gives 1, and 5 or any other value gives 0.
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

    /**
     * Builds a slot for one ad with style type 2 at the size taken from mAdSetting and requests it
     * through unifiedNativeAd, so requestAd must have created that object first.
     */
    private void loadNativeAd() {
        // Without mAdSetting the size is 0 by 0 and the download type is 1; the float sizes are
        // truncated, so a width of 320.9 becomes 320.
        int width = mAdSetting != null ? (int) mAdSetting.getAdWidth() : 0;
        int height = mAdSetting != null ? (int) mAdSetting.getAdHeight() : 0;
        int downloadType = mAdSetting != null ? mAdSetting.getDownloadType() : 1;
        GMAdSlotNative nativeAdSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                //Admob的native广告特有的设置项
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(2)
                //设置广告图片期望尺寸
                .setImageAdSize(width, height)
                .setAdCount(1)
                .setDownloadType(downloadType)
                .build();

        //请求feed广告
        unifiedNativeAd.loadAd(nativeAdSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                LogUtils.LogD("TorriVioSDK", "csjm loadFeedAd onFeedAdLoad---> posId: " + mSourceBean.getPosId());
                // A null or empty result ends here with no success event and is reported to the
                // request listener as a load failure.
                if (ads == null || ads.isEmpty()) {
                    if (mBaseOnAdRequestListener != null) {
                        mBaseOnAdRequestListener.onAdLoadFail(-1, "no ad");
                    }
                    return;
                }
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                theoneEvent.putEnum("status", "success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
                // Only the first ad is kept, matching setAdCount(1), and it replaces any earlier
                // loaded ad.
                nativeAd = ads.get(0);
                nativeAd.setNativeAdListener(expressAdListener);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoadedFail(AdError error) {
                // The log and the failure event both read error.code and error.message, so the
                // error passed in here must not be null.
                LogUtils.LogD("TorriVioSDK", "csjm loadFeedAd onError---> code: " + error.code + " msg：" + error.message + " posId: " + mSourceBean.getPosId());
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                // The failure event uses status_error instead of status, with the code and message
                // joined by a comma: code 3 with message timeout gives 3,timeout.
                theoneEvent.putEnum("status_error", error.code + "," + error.message);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(error.code, error.message);
                }
            }
        });
    }

    /**
     * Copies the shown ad's platform name, network position id and pre-eCPM into the inherited
     * gmPlatform, gmPosId and gmPreEcpm fields and into the event. When the check fails, the event
     * goes out without these values and the fields keep what they held before.
     */
    private void fillEcpmInfo(TheoneEvent theoneEvent) {
        if (unifiedNativeAd != null && nativeAd.getShowEcpm() != null) {
            LogUtils.LogE("TorriVioSDK", "csjm feed --->gmAdPfCode:" + nativeAd.getShowEcpm().getAdNetworkRitId());
            gmPlatform = nativeAd.getShowEcpm().getAdNetworkPlatformName();
            gmPosId = nativeAd.getShowEcpm().getAdNetworkRitId();
            gmPreEcpm = nativeAd.getShowEcpm().getPreEcpm();
            theoneEvent.putEnum("gmAdPlatform", gmPlatform);
            theoneEvent.putEnum("gmAdPfCode", gmPosId);
            theoneEvent.putEnum("gmAdPfPrice", gmPreEcpm);
        }
    }
}
