/*
 * Loads and shows reward video, full-screen video, banner, interstitial and native ads through the
 * TorriVioService SDK and the com.qq.e SDK classes, turning each SDK's listener events into
 * FactoryCallBack, AdClickCallBack, AdNativeCallBack or OnAdListener calls. Several entry points
 * first check a SwitchUtil flag, look up a slot id from AdInfoVos or a type from AdConfigs, then
 * pick a loader by comparing against AdTypes constants. Most video, banner and interstitial
 * loaders request an ad and call showAd only from the load-success callback, so nothing is
 * displayed before the SDK reports a load. In the reward loaders that take a FactoryCallBack, a
 * close counts as success only when the SDK granted a reward. Some loaders keep the current ad
 * object in instance fields that later callbacks read.
 */
package com.cynetro.xsdqfree.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.interfaces.common.admodel.AdInfoVos;
import com.torrivio.sdk.TorriVioService;
import com.torrivio.sdk.style.ad.DBannerAd;
import com.torrivio.sdk.style.ad.DFullScreenVideoAd;
import com.torrivio.sdk.style.ad.DInterstitialAd;
import com.torrivio.sdk.style.ad.DRewardVideoAd;
import com.torrivio.sdk.style.listeners.OnAdEventListener;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.util.SwitchUtil;
import com.cynetro.xsdqfree.util.ToastUtil;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A public loader takes the Activity and the ad id or config key from its caller, builds a fresh
 * SDK ad object and reports through the callback passed in, so one instance can serve several
 * loaders, but loaders of the same kind overwrite the shared field for that ad.
 */
public class AdFactory {
    /**
     * Log tag used by most SDK callbacks below; loadGDTUnlockVideoAd logs under its own literal
     * tag instead.
     */
    public static final String TAG = "theonesdk-->"+AdFactory.class.getSimpleName();
    /**
     * Number of native ads loadGDTUnlockAd asks for through loadData; only the first item of the
     * returned list is used.
     */
    public static final int AD_COUNT = 1;

    /**
     * Banner from the latest loadSDKBanner call; its show-failure callback destroys the object
     * held here.
     */
    private DBannerAd mBannerAd;
    private DRewardVideoAd mRewardVideoAd;
    /**
     * Latest reward verdict from onRewardVerify for the current reward video; at close it decides
     * between onSuccess and onCancel.
     */
    private boolean isRewardVerify = false;
    private DFullScreenVideoAd mFullVideoAd;

    private NativeUnifiedADData mAdData;//原生模板广告数据
    /**
     * Native ad loader from the latest loadGDTUnlockAd call, kept on the instance while the load
     * is pending.
     */
    private NativeUnifiedAD mAdManager;
    private NativeAdContainer mContainer;//自渲染容器
    private ImageView mImagePoster;//大图片容器
    private MediaView mMediaView;//视频容器
    private NativeExpressADView nativeExpressADView;
    /**
     * Root of the layout inflated by loadGDTUnlockAd; each call replaces it, and this same view is
     * handed to the callback on success.
     */
    private View view;

    /**
     * Returns a new AdFactory on every call rather than a shared one, so callers that each call
     * getInstance get separate ad fields and flags.
     */
    public static AdFactory getInstance() {
        return new AdFactory();
    }

    /**
     * 加载激励视频广告，结果回调
     */
    public void loadSDKReward(final Activity activity, String adId, final FactoryCallBack callBack) {
        // Reset first so a reward verified for an earlier ad on this instance cannot turn this
        // ad's close into onSuccess.
        isRewardVerify = false;
        mRewardVideoAd = TorriVioService.rewardVideoAd(adId);
        // Showing is chained inside onAdLoaded, so the ad appears only after the request succeeds;
        // both the load failure and the show failure report onError and then destroy the ad
        // object.
        mRewardVideoAd.requestAd(activity, new OnAdRequestListener() {
            @Override
            public void onAdLoaded() {
                mRewardVideoAd.showAd(activity, new OnVideoAdListener() {
                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "onAdShow---> ");
                    }

                    @Override
                    public void onAdShowLoaded() {

                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify) {
                        // The SDK may report false here; whichever value arrives last before
                        // onAdClose decides the outcome.
                        isRewardVerify = rewardVerify;
                    }

                    @Override
                    public void onAdClose() {
                        // Close is the only place the result is reported: a verified reward gives
                        // onSuccess, while a close without verification, such as after a skip,
                        // gives onCancel.
                        if (isRewardVerify) {//看完广告
                            callBack.onSuccess();
                        } else {
                            callBack.onCancel();
                        }
                        // Destroyed after the callback fires, so the caller's onSuccess or
                        // onCancel runs while the ad object still exists.
                        if (mRewardVideoAd != null) {
                            mRewardVideoAd.destroy();
                        }
                    }

                    @Override
                    public void onAdShowLoadFail(int errorCode, String errorMsg) {
                        Log.i(TAG, "onAdShowLoadFail---> ");
                        callBack.onError();
                        if (mRewardVideoAd != null) {
                            mRewardVideoAd.destroy();
                        }
                    }
                });
            }

            @Override
            public void onAdLoadFail(int errorCode, String errorMsg) {
                callBack.onError();
                if (mRewardVideoAd != null) {
                    mRewardVideoAd.destroy();
                }
            }
        });
    }

    /**
     * 加载全屏广告
     */
    public void loadSDKFull(final Activity activity, String adId, final FactoryCallBack callBack) {
        // Same request-then-show flow as loadSDKReward, but without reward tracking:
        // onRewardVerify is ignored and no flag is reset.
        mFullVideoAd = TorriVioService.fullScreenVideoAd(adId);
        mFullVideoAd.requestAd(activity, new OnAdRequestListener() {
            @Override
            public void onAdLoaded() {
                mFullVideoAd.showAd(activity, new OnVideoAdListener() {
                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "onAdShow---> ");
                    }

                    @Override
                    public void onAdShowLoaded() {

                    }

                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify) {

                    }

                    @Override
                    public void onAdClose() {
                        // Any close counts as success here, whether or not the video was watched
                        // to the end.
                        callBack.onSuccess();
                        if (mFullVideoAd != null) {
                            mFullVideoAd.destroy();
                        }
                    }

                    @Override
                    public void onAdShowLoadFail(int errorCode, String errorMsg) {
                        Log.i(TAG, "onAdShowLoadFail---> ");
                        callBack.onError();
                        if (mFullVideoAd != null) {
                            mFullVideoAd.destroy();
                        }
                    }
                });
            }

            @Override
            public void onAdLoadFail(int errorCode, String errorMsg) {
                callBack.onError();
                if (mFullVideoAd != null) {
                    mFullVideoAd.destroy();
                }
            }
        });
    }

    /**
     * 加载banner广告
     */
    public void loadSDKBanner(final Activity activity, String adId, final FrameLayout mAdContainer, final AdClickCallBack callBack) {
        // Height comes from the read_bottom_banner_height recommend weight, with 0 treated as
        // unset: a weight of 0 gives 50, a weight of 60 gives 60. The model is looked up twice,
        // once for the test and once for the value.
        float bannerHeight = AdConfigRecommends.getInstance().getRecommendModel("read_bottom_banner_height").getWeght() == 0 ?
                50 : AdConfigRecommends.getInstance().getRecommendModel("read_bottom_banner_height").getWeght();
        // Refresh time is the banner_slide_interval_time weight multiplied by 1000, so a weight of
        // 30 becomes 30000; the width is fixed at 600.
        mBannerAd = TorriVioService.bannerAd(adId)
                .setRefreshTime(AdConfigRecommends.getInstance().getRecommendModel("banner_slide_interval_time").getWeght() * 1000)
                .setAdSize(600, bannerHeight);
        mBannerAd.requestAd(activity, new OnAdRequestListener() {
            @Override
            public void onAdLoaded() {
                // The SDK places the banner into mAdContainer; only clicks are forwarded, and
                // callBack may be null.
                mBannerAd.showAd(activity, mAdContainer, new OnAdEventListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdShowLoaded() {
                    }

                    @Override
                    public void onAdClick() {
                        if (callBack != null) {
                            callBack.onClick();
                        }
                    }

                    @Override
                    public void onAdShowLoadFail(int errorCode, String errorMsg) {
                        // A show failure destroys the banner object but leaves mAdContainer and
                        // its visibility as they were.
                        if (mBannerAd != null) {
                            mBannerAd.destroy();
                        }
                    }

                    @Override
                    public void onRenderSuccess(View v) {

                    }

                    @Override
                    public void onRenderFail(int type, String msg) {

                    }

                    @Override
                    public void onAdClose() {
                        // Hiding with INVISIBLE rather than GONE keeps the container's space in
                        // the layout after its views are removed.
                        mAdContainer.removeAllViews();
                        mAdContainer.setVisibility(View.INVISIBLE);
                    }
                });
            }

            @Override
            public void onAdLoadFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 加载插屏弹窗广告
     */
    public void loadSDKInterstitialAd(final Activity activity, String adId, final FactoryCallBack callBack) {
        // Held in a local final variable rather than a field, so each call's listener shows the ad
        // object that call requested; the size is set again before showAd with the same 300 by 0.
        final DInterstitialAd mDInterstitialAd = TorriVioService.interstitialAd(adId);
        mDInterstitialAd.setAdSize(300, 0).requestAd(activity, new OnAdRequestListener() {
            @Override
            public void onAdLoaded() {
                mDInterstitialAd.setAdSize(300, 0).showAd(activity, new OnAdEventListener() {
                    @Override
                    public void onAdShow() {
                        Log.e(TAG, "activity  onAdShow--->");
                    }

                    @Override
                    public void onAdShowLoaded() {

                    }

                    @Override
                    public void onAdClick() {
                        Log.e(TAG, "activity  onAdClick--->");
                    }

                    // Show failure, render failure and load failure all map to onError, and every
                    // path checks callBack for null first.
                    @Override
                    public void onAdShowLoadFail(int errorCode, String errorMsg) {
                        Log.e(TAG, "activity  onAdShowError---> code: " + errorCode + " msg: " + errorMsg);
                        if (callBack != null) {
                            callBack.onError();
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view) {
                        Log.e(TAG, "activity onRenderSuccess---> ");
                    }

                    @Override
                    public void onRenderFail(int type, String msg) {
                        Log.e(TAG, "activity onRenderFail---> code: " + type + " msg: " + msg);
                        if (callBack != null) {
                            callBack.onError();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (callBack != null) {
                            // Closing is reported as success regardless of clicks or view time.
                            callBack.onSuccess();
                        }
                        Log.e(TAG, "activity  onAdClose--->");
                    }
                });
            }

            @Override
            public void onAdLoadFail(int errorCode, String errorMsg) {
                Log.e(TAG, "activity  onAdLoadFail---> code: " + errorCode + " msg: " + errorMsg);
                if (callBack != null) {
                    callBack.onError();
                }
            }
        });
    }

    /**
     * 加载原生信息流广告
     */
    public void loadSDKNative(final Activity activity, String adId, FrameLayout container, final FactoryCallBack callBack, int width, int height) {
        // Shown directly without a separate request step; success is reported only when the SDK
        // renders the ad into container, not when it loads. width sets both the ad size and the
        // accepted image size, while height applies only to the image.
        TorriVioService.nativeAd(adId).setBindDislike(true)
                .setAdSize(width, 0).setImageAcceptedSize(width, height)
                .showAd(activity, container, new OnAdEventListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdShowLoaded() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdShowLoadFail(int errorCode, String errorMsg) {

            }

            @Override
            public void onRenderSuccess(View v) {
                // Render success and render failure are the only events reaching a FactoryCallBack
                // here; load or show failures produce no callback.
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onRenderFail(int type, String msg) {
                if (callBack != null) {
                    callBack.onError();
                }
            }

            @Override
            public void onAdClose() {
            }
        });
    }

    /**
     * 加载原生信息流广告
     */
    public void loadSDKNative(final Activity activity, String adId, FrameLayout container, final AdClickCallBack callBack) {
        // Click-tracking variant with a fixed width of 360: only onAdClick reaches the caller, and
        // render results are not reported.
        TorriVioService.nativeAd(adId).setBindDislike(true)
                .setAdSize(360, 0)
                .showAd(activity, container, new OnAdEventListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdShowLoaded() {
            }

            @Override
            public void onAdClick() {
                if (callBack != null) {
                    callBack.onClick();
                }
            }

            @Override
            public void onAdShowLoadFail(int errorCode, String errorMsg) {

            }

            @Override
            public void onRenderSuccess(View v) {

            }

            @Override
            public void onRenderFail(int type, String msg) {

            }

            @Override
            public void onAdClose() {
            }
        });
    }

    /**
     * finish 页顶部广告，开关关闭时回调错误
     */
    public void requestFinishDetailFullScreenVideoAd(final Activity activity, String adId, final FactoryCallBack back) {
        // With the finish-detail switch off the caller gets onError at once, so back must be
        // non-null.
        if (!SwitchUtil.isShowFinishDetail()) {
            back.onError();
            return;
        }
        if (SwitchUtil.getShowFinishDetailType() != 0) {
            SwitchUtil.getShowFinishDetailType();
        }
    }


    /**
     * 请求红包广告
     */
    public void requestGDTRedPacketFullScreenVideoAd(final Activity activity, final FactoryCallBack back) {
        // Unlike requestHtmlVideo, a disabled switch still answers the caller with onError, so
        // back must be non-null.
        if (!SwitchUtil.isShowRedPacket()) {
            back.onError();
            return;
        }
        ToastUtil.showToast("正在加载视频数据");
        // The slot id is read from AdInfoVos under the SDK_GDT_RedPacket_AD_ID key, and the toast
        // appears before loading starts.
        loadGDTVideoAd(AdInfoVos.getInstance().getAdInfoValue("SDK_GDT_RedPacket_AD_ID"), activity, back);
    }
    /**
     * Set to true by the onADLoad callbacks of both reward loaders; nothing in the class sets it
     * back to false.
     */
    boolean adLoaded = false;
    private boolean rVerify = false;

    /**
     * Current reward ad shared by loadGDTVideoAd and loadGDTUnlockVideoAd; their callbacks call
     * showAD on this field rather than on a local, so a newer load replaces the ad that pending
     * callbacks will show.
     */
    RewardVideoAD rewardVideoAD;

    private void loadGDTVideoAd(String ads_id, final Activity activity, final FactoryCallBack callBack) {
        // One-element arrays serve as flags the anonymous listener can write, since captured
        // locals must be effectively final; they are fresh for each call, unlike the fields.
        final boolean[] isReward = {false};
        final boolean[] isShown = {false};
        rewardVideoAD = new RewardVideoAD(activity, ads_id, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                adLoaded = true;
                // showAD is called both here and in onVideoCached, but only the first of load and
                // cache completion shows the ad.
                if (!isShown[0]) {
                    isShown[0] = true;
                    rewardVideoAD.showAD();
                }
            }

            @Override
            public void onVideoCached() {
                if (!isShown[0]) {
                    isShown[0] = true;
                    rewardVideoAD.showAD();
                }
                Log.i(TAG, "onVideoCached");
            }

            @Override
            public void onADShow() {
                Log.i(TAG, "onADShow");
            }

            @Override
            public void onADExpose() {
                Log.i(TAG, "onADExpose");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                isReward[0] = true;
                Log.i(TAG, "onReward");
            }

            @Override
            public void onADClick() {
                Log.i(TAG, "onADClick");
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "onVideoComplete");
            }

            @Override
            public void onADClose() {
                // An unrewarded close is reported through onError here, whereas
                // loadGDTUnlockVideoAd reports the same case as onCancel.
                if (isReward[0]) {
                    callBack.onSuccess();
                } else {
                    callBack.onError();
                }
                Log.i(TAG, "onADClose");
            }

            @Override
            public void onError(AdError adError) {
                String error = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                // Every SDK error is passed on as onError; the formatted message is built from
                // adError's code and text.
                callBack.onError();
            }
        });
        if (adLoaded) {
            rewardVideoAD.hasShown(); //判断广告是否展示过
        }
        // The listener is attached in the constructor, so loadAD alone starts the whole load, show
        // and close sequence.
        rewardVideoAD.loadAD();
    }


    public void requestCSjTTNativeExpressAd(Activity activity, final ViewGroup msgLayout, final WindowManager.LayoutParams nativeAdParams, final Window window) {
        if (!SwitchUtil.isShowReadContentAd()) {
            return;
        }
    }

    /**
     * 请求 Html 视频广告
     */
    public void requestHtmlVideo(final Activity activity, final FactoryCallBack back) {
        // A disabled switch returns silently: back receives no callback in that case.
        if (!SwitchUtil.isShowHtmlVideo()) {
            return;
        }
        ToastUtil.showToast("正在加载视频数据");
        // The html video type is read from SwitchUtil, and only AdTypes.GDT leads to a load
        // through loadGDTVideoAd.
        if (SwitchUtil.getShowHtmlVideoType() == AdTypes.GDT.intValue()) {
            loadGDTVideoAd(AdInfoVos.getInstance().getAdInfoValue("SDK_GDT_Html_Video_AD_ID"), activity, back);
        } else {
            if (SwitchUtil.getShowHtmlVideoType() == AdTypes.CSJ_FULL_VIDEO.intValue()) {// CSJ 全屏视频
            }
        }
    }

    public void requestCSjRedPacketFullScreenVideoAd(final Activity activity, final FactoryCallBack back) {
        ToastUtil.showToast("正在加载视频数据");
        // One slot id serves both formats and the SDK_CSJ_RedPacket_Is_Full config type picks
        // between them: CSJ_FULL_VIDEO uses loadSDKFull, every other value uses
        // loadSDKInterstitialAd.
        int SDK_CSJ_RedPacketType = AdConfigs.getInstance().getAdConfigsType("SDK_CSJ_RedPacket_Is_Full");
        String adId = AdInfoVos.getInstance().getAdInfoValue("SDK_CSJ_RedPacket_AD_ID");
        if (SDK_CSJ_RedPacketType != AdTypes.CSJ_FULL_VIDEO.intValue()) {// 插屏视频
            loadSDKInterstitialAd(activity, adId, back);
        } else {// CSJ 全屏视频
            loadSDKFull(activity, adId, back);
        }
    }

    /**
     * 阅读页底部videoAd
     */
    public void loadReadBottomVideoAd(Activity activity, ViewGroup adFrameLayout, RelativeLayout mVideoRl, String slot_id, String app_id) {
        if (!SwitchUtil.isShowReadBottomVideoAd()) {
            return;
        }
        if (SwitchUtil.getReadBottomVideoType() != AdTypes.CSJ.intValue()) {
        }
    }

    /**
     * 书籍详情页广告
     */
    public void loadBookDetailAd(Activity activity, ViewGroup adFrameLayout, RelativeLayout mVideoRl, String slot_id) {
        if (!SwitchUtil.isShowBookDetailAd()) {
            return;
        }
        if (SwitchUtil.getBookDetailAdType() == AdTypes.CSJ.intValue()) {
        }
    }

    /**
     * 加载阅读页中间广告自渲染
     */
    public void loadReadCenterVideoAd(Activity activity, FrameLayout adFrameLayout, RelativeLayout mVideoRl, String slot_id, String app_id) {
        if (!SwitchUtil.isShowReadCenterVideoAd()) {
            return;
        }
        if (SwitchUtil.getReadCenterVideoType() != AdTypes.CSJ.intValue()) {
        }
    }

    private void loadCSJReadTTInteractionAd(final Activity activity, final ViewGroup adViewLayout,
                                            final RelativeLayout videoRl) {
    }

    /**
     * 红包弹窗底部原生广告：slot_id 为广告位配置名，点击回调 back
     */
    public void loadRedPacketAd(final Context context, final ViewGroup adViewLayout, int type, String slot_id, final AdClickCallBack back) {
        // slot_id is a config key, not the ad id itself; AdInfoVos maps it to the id handed to the
        // SDK.
        String adId = AdInfoVos.getInstance().getAdInfoValue(slot_id);
        if (type == AdTypes.GDT.intValue()) {
            // context is cast to Activity on both branches, so it must be an Activity; the other
            // branch also needs adViewLayout to be a FrameLayout.
            loadGDTUnlockAd((Activity) context, adId, new AdNativeCallBack() {
                @Override
                public void onSuccess(View adView) {
                    // Clears any earlier ad before adding the new one, so this path leaves at most
                    // one ad view in the layout.
                    adViewLayout.removeAllViews();
                    adViewLayout.addView(adView);
                }

                @Override
                public void onError() {
                }

                @Override
                public void onAdClick() {
                    back.onClick();
                }
            });
        } else {
            loadSDKNative((Activity) context, adId, (FrameLayout) adViewLayout, back);
        }
    }

    /**
     * 加载广点通解锁广告
     */
    public void loadNativeAd(final String slot_id, final Activity context,final int index, final AdNativeCallBack callBack) {
        // Only AdTypes.GDT loads anything; for any other index callBack is never invoked, unlike
        // loadQuitNativeAd, which reports onError.
        if (index == AdTypes.GDT.intValue()) {//广点通
            loadGDTUnlockAd(context,slot_id,callBack);
        }
    }

    /**
     * 加载广点通列表页解锁
     */
    public void loadGDTUnlockAd(final Activity context, String ads_id, final AdNativeCallBack callBack) {
        // Inflated without a parent, so the caller attaches the returned view. view, mMediaView,
        // mContainer and mAdManager are instance fields, so a second call on the same instance
        // replaces them.
        view = LayoutInflater.from(context).inflate(R.layout.item_gdt_unlock_ad, null);

        ImageView ivHead = view.findViewById(R.id.iv_bg_image);//广告大图
        TextView item_tv_title =  view.findViewById(R.id.tv_title); //广告标题
        mMediaView = view.findViewById(R.id.ad_video);
        mContainer = view.findViewById(R.id.native_ad_container);

        mAdManager = new NativeUnifiedAD(context,  ads_id, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list produces no callback at all; otherwise only the first ad is
                // used.
                if (list != null && list.size() > 0) {
                    NativeUnifiedADData mAdData = list.get(0);

                    int patternType = mAdData.getAdPatternType();
                    // Images load only while the Activity is alive, since Glide.with rejects a
                    // destroyed Activity. Pattern type 1 loads getImgUrl, 3 loads the first entry
                    // of getImgList, and any other type leaves ivHead without an image.
                    if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                        if (patternType == 1) {
                            Glide.with(context).load(mAdData.getImgUrl()).into(ivHead);
                        } else if (patternType == 3) {
                            Glide.with(context).load(mAdData.getImgList().get(0)).into(ivHead);
                        }
                    }

                    // Title and image are registered as the clickable views; the title text itself
                    // is not set in this loader, unlike loadGDTQuitNativeAd.
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(item_tv_title);
                    clickViews.add(ivHead);

                    mAdData.bindAdToView(context, mContainer, null, clickViews);
                    // The view is handed to the caller before the event listener is set; the
                    // listener then forwards clicks to onAdClick and ad errors to onError.
                    callBack.onSuccess(view);
                    mAdData.setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                            Log.d(TAG, "广告曝光");
                        }
                        @Override
                        public void onADClicked() {
                            Log.d(TAG, "广告被点击");
                            if (callBack != null) {
                                callBack.onAdClick();
                            }
                        }
                        @Override
                        public void onADError(AdError adError) {
                            callBack.onError();
                            Log.d(TAG, "错误回调 error code :" + adError.getErrorCode() + "  error msg: " + adError.getErrorMsg());
                        }
                        @Override
                        public void onADStatusChanged() {
                            Log.d(TAG, "广告状态变化");
                        }
                    });
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // No ad available is reported as onError, the only failure callback before
                // binding.
                callBack.onError();
            }
        });
        // Requests AD_COUNT ads; the result arrives on the listener above, which does the image
        // loading and binding.
        mAdManager.loadData(AD_COUNT);
    }
    /**
     * 加载广点通解锁广告
     */
    public void loadGDTUnlockVideoAd(final String ads_id, final Activity activity, final FactoryCallBack callBack) {
        // Default form: SDK errors are always reported through onError.
        loadGDTUnlockVideoAd(ads_id,activity,callBack,false);
    }
    /**
     * 加载广点通解锁广告
     */
    public void loadGDTUnlockVideoAd(final String ads_id, final Activity activity, final FactoryCallBack callBack,final boolean loadcsj) {
        final boolean[] isReward = {false};
        rewardVideoAD = new RewardVideoAD(activity, ads_id, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // Shows as soon as onADLoad fires; onVideoCached only logs here, whereas in
                // loadGDTVideoAd either event may trigger the show.
                adLoaded = true;
                rewardVideoAD.showAD();
            }

            @Override
            public void onVideoCached() {
                Log.i("loadGDTUnlockVideoAd", "onVideoCached");
            }

            @Override
            public void onADShow() {
                Log.i("loadGDTUnlockVideoAd", "onADShow");
            }

            @Override
            public void onADExpose() {
                Log.i("loadGDTUnlockVideoAd", "onADExpose");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                isReward[0] = true;
                Log.i("loadGDTUnlockVideoAd", "onReward");
            }

            @Override
            public void onADClick() {
                Log.i("loadGDTUnlockVideoAd", "onADClick");
            }

            @Override
            public void onVideoComplete() {
                Log.i("loadGDTUnlockVideoAd", "onVideoComplete");
            }

            @Override
            public void onADClose() {
                // Only a reward granted through onReward unlocks; closing early is a cancel.
                if (isReward[0]) {
                    callBack.onSuccess();
                } else {
                    callBack.onCancel();
                }
                Log.i("loadGDTUnlockVideoAd", "onADClose");
            }

            @Override
            public void onError(AdError adError) {
                String error = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Log.i("loadGDTUnlockVideoAd", error);
                // With loadcsj true the error is only logged and no callback reaches the caller.
                if (!loadcsj) {
                    callBack.onError();
                }

            }
        });
        rewardVideoAD.loadAD();
    }

    /**
     * 加载pdq列表页结束页解锁新
     */
    public void loadQuitNativeAd(final String slot_id, final Activity context, final int index, final AdNativeCallBack callBack) {
        // Only the GDT type is handled. Any other index reports an error.
        if (index == AdTypes.GDT.intValue()) {//广点通
            loadGDTQuitNativeAd(context,slot_id,callBack);
        } else {
            callBack.onError();
        }
    }

    /**
     * 加载列表页退出的原生广告
     */
    public void loadGDTQuitNativeAd(final Activity context, String slot_id, final AdNativeCallBack callBack) {
        // Uses a local view and container rather than the instance fields, so it leaves a view
        // built by loadGDTUnlockAd on the same instance untouched.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gdt_quit_ad, null);
        ImageView ivHead = view.findViewById(R.id.iv_bg_image);
        TextView item_tv_title = view.findViewById(R.id.tv_title);
        final NativeAdContainer mContainer = view.findViewById(R.id.native_ad_container);

        new NativeUnifiedAD(context, slot_id, new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list != null && list.size() > 0) {
                    NativeUnifiedADData mAdData = list.get(0);
                    int patternType = mAdData.getAdPatternType();
                    Log.d("patternType",""+patternType);
                    if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                        if (patternType == 1) {
                            Glide.with(context).load(mAdData.getImgUrl()).into(ivHead);
                        } else if (patternType == 3) {
                            Glide.with(context).load(mAdData.getImgList().get(0)).into(ivHead);
                        }
                    }
                    // Unlike loadGDTUnlockAd, the ad title is written into the title view before
                    // binding.
                    item_tv_title.setText(mAdData.getTitle());

                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(item_tv_title);
                    clickViews.add(ivHead);

                    // Title and image become click views, then the view is handed over; afterwards
                    // only clicks are forwarded, and onADError does not reach the caller.
                    mAdData.bindAdToView(context, mContainer, null, clickViews);
                    callBack.onSuccess(view);
                    mAdData.setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                            Log.d(TAG, "广告曝光");
                        }
                        @Override
                        public void onADStatusChanged() {
                            Log.d(TAG, "广告状态变化");
                        }
                        @Override
                        public void onADError(AdError adError) {
                        }
                        @Override
                        public void onADClicked() {
                            Log.d(TAG, "广告被点击");
                            if (callBack != null) {
                                callBack.onAdClick();
                            }
                        }
                    });
                }

            }

            @Override
            public void onNoAD(AdError adError) {
                callBack.onError();
            }
        }).loadData(1);

    }

    /**
     * 展示激励视频广告；解锁视频开关关闭时先回调关闭
     */
    public static void loadRewardVideo(Activity activity, String adId, final OnAdListener mListener) {
        // When the unlock-video switch is off, onClose fires right away and the ad is not shown.
        if (!SwitchUtil.isShowUnLockVideoAd() && mListener != null) {
            mListener.onClose();
            return;
        }
        // Failures to show and video errors both become onError, and any close becomes onClose
        // without a reward check; every call checks mListener for null.
        TorriVioService.rewardVideoAd(adId).showAd(activity, new OnVideoAdListener() {
            @Override
            public void onAdShowLoadFail(int errorCode, String errorMsg) {
                if (mListener != null) {
                    mListener.onError();
                }
            }

            @Override
            public void onAdClose() {
                if (mListener != null) {
                    mListener.onClose();
                }
            }

            @Override
            public void onVideoError() {
                if (mListener != null) {
                    mListener.onError();
                }
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdShowLoaded() {

            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onVideoComplete() {

            }
        });
    }

    /**
     * Two-outcome listener for loadRewardVideo: onClose for a closed ad and for a disabled switch,
     * onError for show or video failures.
     */
    public interface OnAdListener {
        void onClose();

        void onError();
    }

}
