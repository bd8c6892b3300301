/*
 * Requests a splash ad through the GM mediation SDK, shows it in a given container, and reports
 * each stage to analytics and the caller's listeners. requestAd loads at once when the SDK config
 * is ready. Otherwise it registers configCallback and posts configTimeoutTask two seconds out on
 * the main looper; whichever fires first calls loadSplashAd, and isConfigTimeout keeps the other
 * from loading again. When isNotAllowSdkCountDown is set, a local CountDownTimer started on show
 * drives the tick and time-over calls. destroy stops the timer, the ad, the callback and the
 * timeout.
 */
package com.torrivio.sdk.source.gromore;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.msdk.adapter.gdt.GdtNetworkRequestInfo;
import com.bytedance.msdk.adapter.ks.KsNetworkRequestInfo;
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTNetworkRequestInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.source.banner.BaseBannerLoad;
import com.torrivio.sdk.utils.DensityUtils;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public class SplashAd extends BaseBannerLoad<SplashAd> {

    private GMSplashAd splashAd;
    private ViewGroup container;

    /**
     * Set true once the config wait times out, so a config load arriving later does not load a
     * second ad; cleared at the start of each request.
     */
    private boolean isConfigTimeout = false;
    /**
     * Only created when isNotAllowSdkCountDown is set; kept so it can be cancelled on dismiss,
     * skip, finish and destroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * Bound to the main looper, so configTimeoutTask and the load it triggers run on the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 1 ，监听配置回调，
     * 2， 加载广告
     */
    @Override
    public void requestAd(Activity activity) {
        // A null activity ends the request with no event and no listener call.
        if (activity == null) {
            return;
        }

        init(activity);

        // When the base loader decides no request is needed, no event is logged and nothing is
        // loaded.
        if (!isNeedRequestAd()) {
            return;
        }

        // Written into the shared base event, so every later event of this splash, copied by
        // putAll, carries source and style.
        mBaseTheoneEvent.putEnum("source", "csjm");
        mBaseTheoneEvent.putEnum("style", "splash");
        TheoneEvent themeEvent = new TheoneEvent();
        themeEvent.putAll(mBaseTheoneEvent);
        themeEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", themeEvent);

        // The flag is cleared and any pending timeout removed first, so a previous request's
        // timeout cannot fire into this one.
        isConfigTimeout = false;
        cancelConfigTimeout();
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtils.showLogE("TorriVioSDK", "csjm splash configLoadSuccess---> ");
            loadSplashAd();
        } else {
            LogUtils.showLogE("TorriVioSDK", "csjm splash registerConfigCallback start time---> " + System.currentTimeMillis());
            // Posted before registering: after 2 * 1000 ms, configTimeoutTask loads the ad even if
            // no config has arrived.
            handler.postDelayed(configTimeoutTask, 2 * 1000);
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainter) {
        super.showAd(activity, adContainter);
        this.container = adContainter;
        if (adContainter == null) {
            return;
        }

        // splashAd is only set once loadSplashAd runs, so showing before a load has started only
        // logs.
        if (splashAd != null) {
            LogUtils.showLogE("TorriVioSDK", "showAd csjm splashAd ---->");
            // Existing views are cleared, so the container holds only the splash.
            adContainter.removeAllViews();
            splashAd.showAd(adContainter);
        } else {
            LogUtils.showLogE("TorriVioSDK", "showAd csjm splashAd is null");
        }

    }

    @Override
    public void destroy() {
        // The countdown, ad, config callback and timeout task are all stopped, so neither a late
        // config nor the timeout can load after destroy.
        cancelCountDown();
        if (splashAd != null) {
            splashAd.destroy();
        }
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
        cancelConfigTimeout();
    }

    private void cancelConfigTimeout() {
        // Removing a task that is not posted does nothing, so this can be called before each
        // request, on config load, inside the task itself and on destroy.
        try {
            handler.removeCallbacks(configTimeoutTask);
        } catch (Exception e) {

        }
    }

    private void startCountDown() {
        // Runs only when isNotAllowSdkCountDown is set. Any running timer is cancelled first, so a
        // second show does not leave two timers.
        if (mAdSetting != null && mAdSetting.isNotAllowSdkCountDown()) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // getSkipTime is the total in milliseconds, with a tick every 100 ms. For example,
            // 5000 gives about 50 onAdTick calls counting down, then onFinish.
            int time = mAdSetting.getSkipTime();
            countDownTimer = new CountDownTimer(time, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    LogUtils.showLogD("TorriVioSDK", "csjm loadSplash onTick ---> " + millisUntilFinished);
                    if (mOnSplashAdEventListener != null) {
                        mOnSplashAdEventListener.onAdTick(millisUntilFinished);
                    }
                }

                @Override
                public void onFinish() {
                    LogUtils.showLogD("TorriVioSDK", "csjm loadSplash onFinish ---> ");
                    // After cancelling, the caller gets onAdTimeOver, the same call a dismiss
                    // sends.
                    cancelCountDown();
                    if (mOnSplashAdEventListener != null) {
                        mOnSplashAdEventListener.onAdTimeOver();
                    }
                }
            }.start();
        }
    }

    private void cancelCountDown() {
        // Guarded by the same setting as startCountDown, since only under it can a timer exist.
        if (mAdSetting != null && mAdSetting.isNotAllowSdkCountDown()) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    private void loadSplashAd() {
        // Uses the base loader's request activity and the source's position id; the listener is
        // attached before the load so show events are caught.
        splashAd = new GMSplashAd(mRequestActivity, mSourceBean.getPosId());
        splashAd.setAdSplashListener(splashAdListener);
        // Load timeout defaults to 5000 ms. A non-zero getAdTimeOut replaces it, so 0 keeps 5000.
        int timeOut = 5 * 1000;
        if (mAdSetting!=null && mAdSetting.getAdTimeOut() != 0) {
            timeOut = mAdSetting.getAdTimeOut();
        }
        // Download type and button type default to 1 when there is no setting; otherwise the
        // setting's values are used.
        int downloadType = 1;
        if (mAdSetting != null) {
            downloadType = mAdSetting.getDownloadType();
        }
        int buttonType = 1;
        if (mAdSetting != null) {
            buttonType = mAdSetting.getSplashButtonType();
        }
        Log.d("csmjSplash","buttonType: "+buttonType);
        int width = 0;
        if (mAdSetting != null) {
            width = (int) mAdSetting.getAdWidth();
        }
        int height = 0;
        if (mAdSetting != null) {
            height = (int) mAdSetting.getAdHeight();
        }

        int adWidth = 0;
        int adHeight = 0;
        // A height of 0, also the case with no setting, requests the full real display size in
        // pixels with system bars included, such as 1080 x 2400. Otherwise the set width and
        // height are in dp and are converted to pixels.
        if (height == 0) {
            //全面屏
            WindowManager wm = mRequestActivity.getWindowManager();
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getRealMetrics(displayMetrics);
            adWidth = displayMetrics.widthPixels;
            adHeight = displayMetrics.heightPixels;
        } else {
            adWidth = DensityUtils.dpToPx(mRequestActivity, width);
            adHeight = DensityUtils.dpToPx(mRequestActivity, height);
        }

        GMAdSlotSplash adSlotSplash = new GMAdSlotSplash.Builder()
                .setImageAdSize(adWidth, adHeight)
                .setDownloadType(downloadType)
                .setTimeOut(timeOut)
                .setSplashButtonType(buttonType)
                .build();

        // One fallback position is passed, chosen as the first non-empty id in the order csj, gdt,
        // ks. If none is set, null is passed.
        TTNetworkRequestInfo networkRequestInfo = null;
        if (!TextUtils.isEmpty(mAdSetting.getCsjNetReqId())) {
            networkRequestInfo = new PangleNetworkRequestInfo(mSourceBean.getAppId(), mAdSetting.getCsjNetReqId());
            LogUtils.LogD("TorriVioSDK", "csjm loadSplashAd 开屏兜底代码位csj---> posId: " + mAdSetting.getCsjNetReqId());
        } else if (!TextUtils.isEmpty(mAdSetting.getGdtNetReqId())) {
            networkRequestInfo = new GdtNetworkRequestInfo(mSourceBean.getAppId(), mAdSetting.getGdtNetReqId());
            LogUtils.LogD("TorriVioSDK", "csjm loadSplashAd 开屏兜底代码位gdt---> posId: " + mAdSetting.getGdtNetReqId());
        } else if (!TextUtils.isEmpty(mAdSetting.getKsNetReqId())) {
            networkRequestInfo = new KsNetworkRequestInfo(mSourceBean.getAppId(), mAdSetting.getKsNetReqId());
            LogUtils.LogD("TorriVioSDK", "csjm loadSplashAd 开屏兜底代码位ks---> posId: " + mAdSetting.getKsNetReqId());
        } else {
            LogUtils.LogD("TorriVioSDK", "csjm loadSplashAd 开屏兜底代码位未设置--->");
        }
        // Every outcome is logged as an adRequest event and sent to the base request listener;
        // success pairs with the status request event from requestAd.
        splashAd.loadAd(adSlotSplash, networkRequestInfo,
                new GMSplashAdLoadCallback() {
                    @Override
                    public void onSplashAdLoadSuccess() {
                        LogUtils.LogD("TorriVioSDK", "csjm loadSplashAd onSplashAdLoad --->");
                        TheoneEvent themeEvent = new TheoneEvent();
                        themeEvent.putAll(mBaseTheoneEvent);
                        themeEvent.putEnum("status", "success");
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", themeEvent);

                        if (mBaseOnAdRequestListener != null) {
                            mBaseOnAdRequestListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onSplashAdLoadFail(AdError adError) {
                        LogUtils.LogD("TorriVioSDK", "csjm loadSplashAd onError---> code: " + adError.code + " msg: " + adError.message);
                        TheoneEvent themeEvent = new TheoneEvent();
                        themeEvent.putAll(mBaseTheoneEvent);
                        // A failure is one status_error value joined as code,message; for example,
                        // code 3 with message abc gives 3,abc.
                        themeEvent.putEnum("status_error", adError.code + "," + adError.message);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", themeEvent);

                        if (mBaseOnAdRequestListener != null) {
                            mBaseOnAdRequestListener.onAdLoadFail(adError.code, adError.message);
                        }
                    }

                    @Override
                    public void onAdLoadTimeout() {
                        LogUtils.LogD("TorriVioSDK", "csjm loadSplashAd timeout --->");
                        TheoneEvent themeEvent = new TheoneEvent();
                        themeEvent.putAll(mBaseTheoneEvent);
                        themeEvent.putEnum("status_error", "timeout");
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", themeEvent);

                        if (mBaseOnAdRequestListener != null) {
                            mBaseOnAdRequestListener.onAdLoadFail(-1, "timeout");
                        }
                    }
                });
    }

    /**
     * Cancels the pending timeout first, then loads only if the timeout has not already fired and
     * loaded.
     */
    GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            LogUtils.showLogE("TorriVioSDK", "csjm splash load ad 在 config 回调中加载广告 end time---> " + System.currentTimeMillis() + " ,isConfigTimeout: " + isConfigTimeout);
            cancelConfigTimeout();
            if (!isConfigTimeout) {
                loadSplashAd();
            }
        }
    };

    /**
     * Unregisters the callback and sets the flag before loading, so a later config load cannot
     * start a second load. The load then proceeds without confirmed config.
     */
    Runnable configTimeoutTask = new Runnable() {
        @Override
        public void run() {
            LogUtils.showLogE("TorriVioSDK", "csjm splash config timeout--->");
            GMMediationAdSdk.unregisterConfigCallback(configCallback);
            isConfigTimeout = true;
            cancelConfigTimeout();
            loadSplashAd();
        }
    };

    GMSplashAdListener splashAdListener = new GMSplashAdListener() {
        @Override
        public void onAdClicked() {
            LogUtils.LogD("TorriVioSDK", "csjm loadSplashAd onAdClicked --->");
            TheoneEvent themeEvent = new TheoneEvent();
            themeEvent.putAll(mBaseTheoneEvent);
            putEcpmInfo(themeEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", themeEvent);
            if (mOnSplashAdEventListener != null) {
                mOnSplashAdEventListener.onAdClick();
            }
        }

        // The countdown starts only after the exposure event and the caller's onAdShow.
        @Override
        public void onAdShow() {
            LogUtils.LogD("TorriVioSDK", "csjm loadSplashAd onAdShow --->");
            TheoneEvent themeEvent = new TheoneEvent();
            themeEvent.putAll(mBaseTheoneEvent);
            putEcpmInfo(themeEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", themeEvent);
            if (mOnSplashAdEventListener != null) {
                mOnSplashAdEventListener.onAdShow();
            }
            startCountDown();
        }

        // A null error reaches the caller as code -1 and message show fail, and the analytics
        // event then carries no error fields.
        @Override
        public void onAdShowFail(AdError adError) {
            TheoneEvent themeEvent = new TheoneEvent();
            themeEvent.putAll(mBaseTheoneEvent);
            if (adError != null) {
                themeEvent.putEnum("errorMsg",adError.message);
                themeEvent.putEnum("errorCode",""+adError.code);
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "onAdShowFail", themeEvent);
            if (mOnSplashAdEventListener != null) {
                mOnSplashAdEventListener.onAdShowLoadFail(adError != null ? adError.code : -1, adError != null ? adError.message : "show fail");
            }
        }

        // A dismiss is reported as onAdTimeOver, the same call the local countdown sends when it
        // finishes, and that countdown is stopped.
        @Override
        public void onAdDismiss() {
            LogUtils.LogD("TorriVioSDK", "csjm loadSplashAd onAdTimeOver --->");
            if (mOnSplashAdEventListener != null) {
                mOnSplashAdEventListener.onAdTimeOver();
            }
            cancelCountDown();
        }

        // A skip sends adClose and stops the countdown, so the local timer cannot later call
        // onAdTimeOver.
        @Override
        public void onAdSkip() {
            LogUtils.LogD("TorriVioSDK", "csjm loadSplashAd onAdSkip --->");
            TheoneEvent themeEvent = new TheoneEvent();
            themeEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", themeEvent);

            if (mOnSplashAdEventListener != null) {
                mOnSplashAdEventListener.onAdClose();
            }
            cancelCountDown();
        }
    };

    /**
     * Acts only when the splash has show-time eCPM data. It then overwrites the inherited
     * gmPlatform, gmPosId and gmPreEcpm and adds them as enums. Otherwise the event and those
     * fields are left unchanged.
     */
    private void putEcpmInfo(TheoneEvent themeEvent) {
        if (splashAd != null && splashAd.getShowEcpm() != null) {
            LogUtils.LogE("TorriVioSDK", "csjm loadSplashAd onAdShow --->gmAdPfCode:" + splashAd.getShowEcpm().getAdNetworkRitId());
            gmPlatform = splashAd.getShowEcpm().getAdNetworkPlatformName();
            gmPosId = splashAd.getShowEcpm().getAdNetworkRitId();
            gmPreEcpm = splashAd.getShowEcpm().getPreEcpm();
            themeEvent.putEnum("gmAdPlatform", gmPlatform);
            themeEvent.putEnum("gmAdPfCode", gmPosId);
            themeEvent.putEnum("gmAdPfPrice", gmPreEcpm);
        }
    }

}
