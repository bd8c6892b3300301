/*
 * Loads and shows one Pangle splash ad for the host's ad pipeline and reports each stage as an
 * analytics event and a listener callback. loadAd sizes an AdSlot, tags the shared base event and
 * requests the ad with a timeout; only onSplashRenderSuccess stores the CSJSplashAd and calls
 * onAdLoaded. showAd must come after that: it binds the show, click and close listener, registers
 * a ClickEyeHelper and the SplashClickEyeManager singleton, then puts the splash view into the
 * container. When settings forbid the SDK countdown, the SDK skip button is hidden and the adapter
 * runs its own CountDownTimer from the show callback, forwarding ticks and time-over; destroy
 * cancels that timer.
 */
package com.torrivio.sdk.source.pangle;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.source.csj.utils.SplashClickEyeManager;
import com.torrivio.sdk.utils.DensityUtils;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.lang.ref.SoftReference;

public class CsjSplashAdapter extends PangleBaseAd<CsjSplashAdapter> {
    /**
     * Set by showAd; the splash view is placed here and each ClickEyeHelper animates into it.
     */
    private ViewGroup container;
    private CSJSplashAd splashAd;
    /**
     * Exists only when settings forbid the SDK countdown; a new timer replaces the old one on each
     * show.
     */
    private CountDownTimer skipTimer;
    /**
     * Copied into each ClickEyeHelper by setupClickEye, so a change must happen before showAd;
     * while false the helper neither animates nor finishes the activity.
     */
    private boolean clickEyeEnabled = false;//是否开启点睛模式
    private SplashClickEyeManager clickEyeManager;
    private ClickEyeHelper clickEyeListener;

    @Override
    public void destroy() {
        // Only stops the custom countdown, and only under the same setting that creates it; the ad
        // object itself is left as is.
        cancelSkipCountDown();
    }

    @Override
    public void requestAd(Activity activity) {
        // A null activity ends the request silently, with no failure callback.
        if(activity==null){
            return;
        }
        init(activity);
    }

    /**
     * 调用广告展示。
     */
    @Override
    public void showAd(Activity activity, ViewGroup container) {
        // The base class is told about the call before the null check, so it sees it even when
        // container is null.
        super.showAd(activity, container);
        if(container==null){
            return;
        }
        this.container=container;
        // If no ad has rendered yet, nothing is shown and no failure callback fires.
        if (splashAd != null) {
            LogUtils.showLogD("TorriVioSDK","showAd splashAd ================>");
            // The listener is bound before the view is shown, so the show callback that starts the
            // custom countdown has a receiver.
            bindSplashListener();
            View splashView = splashAd.getSplashView();
            // A null splash view makes setupClickEye report onAdShowLoadFail with -1000.
            setupClickEye(activity, splashAd, splashView);
            if (this.container != null) {
                this.container.removeAllViews();
                splashAd.showSplashView(this.container);
            }
        }
    }

    /**
     * Runs getSkipTime() milliseconds in 100 ms steps: with a skip time of 5000, onAdTick receives
     * the remaining time roughly fifty times, then onAdTimeOver fires. Any earlier timer is
     * cancelled first, so two never run at once.
     */
    private void startSkipCountDown() {
        if (mAdSetting != null && mAdSetting.isNotAllowSdkCountDown()) {
            if (skipTimer != null) {
                skipTimer.cancel();
            }
            skipTimer = new CountDownTimer(mAdSetting.getSkipTime(), 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    LogUtils.showLogD("TorriVioSDK", "csj loadSplash onTick ---> " + millisUntilFinished);
                    if (mOnSplashAdEventListener != null)
                        mOnSplashAdEventListener.onAdTick(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    LogUtils.LogD("TorriVioSDK", "csj loadSplashAd CountDownTimer"
                            + " onFinish---> isSupportSplashClickEye： " + SplashClickEyeManager.getInstance().isSupportSplashClickEye());
                    cancelSkipCountDown();
                    if (mOnSplashAdEventListener != null) {
                        mOnSplashAdEventListener.onAdTimeOver();
                    }
                }
            }.start();
        }
    }

    /**
     * Guarded by the same setting as startSkipCountDown, so it does nothing when the SDK runs its
     * own countdown.
     */
    private void cancelSkipCountDown() {
        if (mAdSetting != null && mAdSetting.isNotAllowSdkCountDown()) {
            if (skipTimer != null) {
                skipTimer.cancel();
            }
        }
    }

    /**
     * The helper captures the container set just before in showAd, and the manager keeps the ad,
     * its view and the window's decor view for the click-eye animation.
     */
    private void setupClickEye(Activity activity, CSJSplashAd ad, View splashView) {
        if (ad != null && splashView != null) {
            clickEyeListener = new ClickEyeHelper(activity, ad, container, splashView, clickEyeEnabled);
            ad.setSplashClickEyeListener(clickEyeListener);
            clickEyeManager = SplashClickEyeManager.getInstance();
            clickEyeManager.setCSJSplashInfo(ad, splashView, activity.getWindow().getDecorView());

        } else {
            //开屏广告失败
            if (mOnSplashAdEventListener != null)
                mOnSplashAdEventListener.onAdShowLoadFail(-1000, "未获取到开屏物料");
        }
    }

    /**
     * Each SDK callback copies mBaseTheoneEvent, so the adExposure, adClick and adClose events
     * carry the source, style and request_id tags set during loading.
     */
    private void bindSplashListener() {
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                LogUtils.LogD("TorriVioSDK", "csj loadSplashAd onAdShow --->");
                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", event);
                if (mOnSplashAdEventListener != null)
                    mOnSplashAdEventListener.onAdShow();
                // Started after exposure, so the skip time counts from when the ad is on screen.
                startSkipCountDown();
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                LogUtils.LogD("TorriVioSDK", "csj loadSplashAd onAdClicked --->");
                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", event);
                if (mOnSplashAdEventListener != null)
                    mOnSplashAdEventListener.onAdClick();
            }

            // Example: closeType 2 gives onAdTimeOver with no adClose event; any other type, such
            // as a skip, logs adClose and calls onAdClose.
            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                //开屏广告关闭，2为倒计时结束
                if (closeType == 2) {
                    LogUtils.LogD("TorriVioSDK", "csj loadSplashAd onAdTimeOver"
                            + " ---> isSupport: " + clickEyeManager.isSupportSplashClickEye());
                    cancelSkipCountDown();
                    if (mOnSplashAdEventListener != null)
                        mOnSplashAdEventListener.onAdTimeOver();
                } else {

                    LogUtils.LogD("TorriVioSDK", "csj loadSplashAd onAdSkip --->");
                    TheoneEvent event = new TheoneEvent();
                    event.putAll(mBaseTheoneEvent);
                    TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", event);
                    if (mOnSplashAdEventListener != null)
                        mOnSplashAdEventListener.onAdClose();
                    cancelSkipCountDown();

                }
            }
        });

    }

    @Override
    public void loadAd(Activity activity) {
        // Stops silently, without a failure callback, when the base class says no request is
        // needed or no ad loader exists.
        if (!isNeedRequestAd()) {
            return;
        }
        if (adNative == null) {
            return;
        }
        // Put on the shared base event, not on the request, so all later events from this adapter
        // carry them.
        mBaseTheoneEvent.putEnum("source", "pangle");
        mBaseTheoneEvent.putEnum("style", "splash");
        TheoneEvent request = new TheoneEvent();
        request.putAll(mBaseTheoneEvent);
        request.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", request);

        String codeId = mSourceBean.getPosId();
        // Click-eye support is reset before each load; only ClickEyeHelper sets it back to true
        // when the SDK reports it ready.
        SplashClickEyeManager.getInstance().setSupportSplashClickEye(false);
        // A height of 0, which includes missing settings, switches to the display's real pixel
        // size and drops any configured width; otherwise both values are taken as dp and converted
        // to px. Example: settings of 360 by 0 give the full screen, not 360 wide.
        int expectWidth = (int) (mAdSetting != null ? mAdSetting.getAdWidth() : 0);
        int expectHeight = (int) (mAdSetting != null ? mAdSetting.getAdHeight() : 0);
        // 此处必须使用px
        if (expectHeight == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            expectWidth = dm.widthPixels;
            expectHeight = dm.heightPixels;
        } else {
            expectWidth = DensityUtils.dpToPx(mRequestActivity, (float) expectWidth);
            expectHeight = DensityUtils.dpToPx(mRequestActivity, (float) expectHeight);
        }
        SplashClickEyeManager.getInstance().setSupportSplashClickEye(false);
        // The image size gets the pixel values, and the express view gets the same size turned
        // back into dp.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setImageAcceptedSize(expectWidth, expectHeight)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(mRequestActivity, expectWidth),
                        DensityUtils.pxToDp(mRequestActivity, expectHeight))//单位dp
                .build();
        // Missing settings or a timeout of 0 fall back to 5000 ms; a configured 3000 stays 3000.
        int timeout = mAdSetting != null ? mAdSetting.getAdTimeOut() : 0;
        if (mAdSetting == null || timeout == 0) {
            timeout = 5000;
        }
        LogUtils.showLogE("TorriVioSDK", "csj loadSplashAd AD_TIMEOUT---> " + timeout + " skipTime: " + (mAdSetting != null ? mAdSetting.getSkipTime() : 0));
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                LogUtils.LogD("TorriVioSDK", "csj loadSplashAd onSplashRenderSuccess---> ");
                if(ad==null){
                    return;
                }
                // This stored ad is what showAd displays; a load counts as done only here, after
                // rendering, not in onSplashLoadSuccess.
                splashAd = ad;
                // If the extra info map is null or request_id is not a String, the exception is
                // ignored and events carry no request_id.
                try{
                    String request_id = (String)splashAd.getMediaExtraInfo().get("request_id");
                    LogUtils.showLogE("TorriVioSDK", "onSphVsLoad---> request_id: " + request_id);
                    mBaseTheoneEvent.putEnum("request_id", request_id);
                }catch (Exception e){

                }
                TheoneEvent success = new TheoneEvent();
                success.putAll(mBaseTheoneEvent);
                success.putEnum("status", "success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest",success);
                // Hidden when the adapter runs its own countdown, the same setting that
                // startSkipCountDown checks.
                if(mAdSetting != null && mAdSetting.isNotAllowSdkCountDown()) {
                    splashAd.hideSkipButton();
                }
                if(mBaseOnAdRequestListener!=null){
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }

            // Render and load failures are reported alike: an adRequest event whose status_error
            // joins the code and message with a comma, e.g. code 5 and message timeout give
            // "5,timeout", then onAdLoadFail.
            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
                LogUtils.LogD("TorriVioSDK", "csj loadSplashAd onSplashLoadFail---> "
                        + "code: " + csjAdError.getCode()
                        + " msg: " + csjAdError.getMsg());
                TheoneEvent error = new TheoneEvent();
                error.putAll(mBaseTheoneEvent);
                error.putEnum("status_error", csjAdError.getCode()+","+csjAdError.getMsg());
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", error);
                if(mBaseOnAdRequestListener!=null){
                    mBaseOnAdRequestListener.onAdLoadFail(csjAdError.getCode(),csjAdError.getMsg());
                }
            }

            // Only logged; the ad is handed over in onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess() {
                LogUtils.LogD("TorriVioSDK", "csj loadSplashAd onSplashLoadSuccess--->");

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                LogUtils.LogD("TorriVioSDK", "csj loadSplashAd onSplashLoadFail---> "
                        + "code: " + csjAdError.getCode()
                        + " msg: " + csjAdError.getMsg());
                TheoneEvent error = new TheoneEvent();
                error.putAll(mBaseTheoneEvent);
                error.putEnum("status_error", csjAdError.getCode()+","+csjAdError.getMsg());
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", error);
                if(mBaseOnAdRequestListener!=null){
                    mBaseOnAdRequestListener.onAdLoadFail(csjAdError.getCode(),csjAdError.getMsg());
                }

            }
        }, timeout);

    }


    /**
     * Handles the click-eye callbacks of one shown splash ad; the activity is held through a
     * SoftReference, so each use first checks that it is still there.
     */
    public static class ClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {

        private SoftReference<Activity> activityRef;
        private ViewGroup container;
        private View clickEyeView;
        private boolean clickEyeEnabled = false;

        public ClickEyeHelper(Activity activity, CSJSplashAd ad, ViewGroup container, View clickEyeView, boolean clickEyeEnabled) {
            activityRef = new SoftReference<>(activity);
            this.container = container;
            this.clickEyeView = clickEyeView;
            this.clickEyeEnabled = clickEyeEnabled;
        }

        @Override
        public void onSplashClickEyeReadyToShow(final CSJSplashAd ad) {
            Log.d("CSJSplashActivity", "onSplashClickEyeCanShow ");
            // Records in the shared manager that the SDK is ready, which onSplashClickEyeClose
            // later reads.
            SplashClickEyeManager.getInstance().setSupportSplashClickEye(true);
            startAnimation(ad);
        }

        @Override
        public void onSplashClickEyeClose() {
            Log.d("CSJSplashActivity", "onSplashClickEyeClose");
            // The activity is finished only when click-eye is enabled and readiness was reported;
            // the manager's static data is cleared either way.
            SplashClickEyeManager instance = SplashClickEyeManager.getInstance();
            boolean support = instance.isSupportSplashClickEye();
            if (clickEyeEnabled && support) {
                finishActivity();
            }
            instance.clearCSJSplashStaticData();

        }

        @Override
        public void onSplashClickEyeClick() {
            Log.d("CSJSplashActivity", "onSplashClickEyeClick 点睛点击");
        }


        /**
         * 开始动画
         *
         * @param ad 广告
         */
        private void startAnimation(final CSJSplashAd ad) {
            if (activityRef.get() == null || ad == null || container == null) {
                return;
            }
            if (!clickEyeEnabled) {
                return;
            }
            // The manager animates the splash view into the container; when the animation ends,
            // the ad shows its click-eye view there and the manager's static data is cleared.
            SplashClickEyeManager.getInstance()
                    .startSplashClickEyeAnimation(clickEyeView, container,
                            new SplashClickEyeManager.AnimationCallBack() {
                                @Override
                                public void animationStart(int animationTime) {

                                }

                                @Override
                                public void animationEnd() {
                                    //展示点睛view
                                    ad.showSplashClickEyeView(container);
                                    SplashClickEyeManager.getInstance().clearCSJSplashStaticData();
                                }
                            });
        }
        private void finishActivity()  {
            if(activityRef.get()==null){
                return;
            }
            activityRef.get().finish();

        }
    }

}
