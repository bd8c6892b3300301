/*
 * Base for one ad source's load in a waterfall; subclasses are parameterized with themselves so
 * the chained setters return the concrete type. A subclass's requestAd calls isNeedRequestAd,
 * which either replays a cached result, skips the source, stops on the total deadline, or arms the
 * per-source timeout and returns true. Every outcome (success, final failure, timeout) is passed
 * to the AdLoadDispatcher from mAdSetting via dispatch(this). Load state lives in isAdReady,
 * mLoadedTime and isRequestTimeOut, and the log methods send analytics events built from the
 * shared fields that init puts into mBaseTheoneEvent.
 */
package com.torrivio.sdk.source;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.retry.RetryChecker;
import com.torrivio.sdk.strategy.AdLoadDispatcher;
import com.torrivio.sdk.data.config.AdPlatform;
import com.torrivio.sdk.data.config.AdSetting;
import com.torrivio.sdk.data.config.CacheAdOperation;
import com.torrivio.sdk.data.config.ConfigOperation;
import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.style.listeners.OnAdEventListener;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnInnerAdRequestListener;
import com.torrivio.sdk.style.listeners.OnNativeCustomAdListener;
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;
import com.torrivio.sdk.utils.AppUtils;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public abstract class BaseSourceAdLoad<T> {

    protected Activity mRequestActivity;
    protected SourceBean mSourceBean;
    protected OnAdEventListener mOnAdEventListener;
    protected OnNativeCustomAdListener mOnNativeCustomAdListener;
    protected OnSplashAdEventListener mOnSplashAdEventListener;
    protected OnVideoAdListener mOnVideoAdListener;
    protected OnVideoAdListener mOnVideoAgainAdListener;
    protected String gmPlatform;
    protected String gmPreEcpm;
    protected String gmPosId;
    protected AdSetting mAdSetting;
    /**
     * Called by subclasses or their platform callbacks to report a load result.
     */
    public OnInnerAdRequestListener mOnInnerAdRequestListener;
    /**
     * Common result handler built in the constructor; subclasses report success or failure through
     * it.
     */
    public OnAdRequestListener mBaseOnAdRequestListener;
    protected TheoneEvent mBaseTheoneEvent = new TheoneEvent();
    /**
     * Bound to the main looper, so the timeout task always runs on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected long mReqStartTs;
    protected long mVideoStartTs;
    protected long mRenderStartTs;
    protected RetryChecker mRetryAdManager;
    protected boolean isRetry;
    protected boolean isRequestTimeOut;
    protected boolean isAdReady;
    /**
     * Taken from elapsedRealtime, so cache age is unaffected by wall-clock changes.
     */
    protected long mLoadedTime;

    public BaseSourceAdLoad() {
        mBaseOnAdRequestListener = new OnAdRequestListener() {

            @Override
            public void onAdLoaded() {
                // Readiness and load time are recorded before the timeout check, so a late success
                // still leaves a cached ad for a later isNeedRequestAd. Dispatch is skipped after
                // a timeout because the timeout path has already dispatched for this source.
                LogUtils.showLogD("TorriVioSDK", "广告源请求结果 成功 --->"
                        + " posId: " + mSourceBean.getPosId()
                        + ", style: " + mSourceBean.getStyle()
                        + ", platform: " + mSourceBean.getPlatform()
                        + ", isRequestTimeOut: " + isRequestTimeOut);
                if (mRetryAdManager != null) {
                    mRetryAdManager.reset();
                }
                isAdReady = true;
                mLoadedTime = SystemClock.elapsedRealtime();
                if (isRequestTimeOut) {
                    return;
                }
                clearTimeOut();
                AdLoadDispatcher adLoadDispatcher = mAdSetting.getAdShowManager();
                if (adLoadDispatcher != null) {
                    adLoadDispatcher.dispatch(BaseSourceAdLoad.this);
                }
            }

            @Override
            public void onAdLoadFail(int code, String msg) {
                // After a timeout the failure is dropped, since the dispatcher was already told.
                LogUtils.showLogE("TorriVioSDK", "广告源请求结果 失败 --->"
                        + " posId: " + mSourceBean.getPosId()
                        + ", code: " + code + ", msg: " + msg
                        + ", style: " + mSourceBean.getStyle()
                        + ", platform: " + mSourceBean.getPlatform());
                isAdReady = false;
                if (isRequestTimeOut) {
                    return;
                }
                clearTimeOut();
                // Created lazily. If the platform and code call for a retry, requestAd runs again
                // and the dispatcher is not told; isRetry makes init tag the next request's events
                // with retry "1". Otherwise the checker is reset and the dispatcher gets the final
                // failure.
                if (mRetryAdManager == null) {
                    mRetryAdManager = new RetryChecker();
                }

                if (mRetryAdManager.shouldRetry(getAdPlatform(), code)) {
                    LogUtils.showLogE("TorriVioSDK", "onAdLoadFail isNeedRetry=========> code: " + code);
                    isRetry = true;
                    requestAd(mRequestActivity);
                    return;
                }

                if (mRetryAdManager != null) {
                    mRetryAdManager.reset();
                }
                AdLoadDispatcher adLoadDispatcher = mAdSetting.getAdShowManager();
                if (adLoadDispatcher != null) {
                    adLoadDispatcher.dispatch(BaseSourceAdLoad.this);
                }
            }
        };
    }

    /**
     * Posted by postReqTimeOut and removed on any result. When it fires first, it marks the source
     * timed out and not ready and dispatches, so the waterfall can move on without waiting for the
     * platform.
     */
    Runnable mRequestTimeOutTask = new Runnable() {
        @Override
        public void run() {
            LogUtils.showLogE("TorriVioSDK", "广告请求超时，超时任务执行========> "
                    + " posId: " + mSourceBean.getPosId()
                    + ", 超时配置时间秒: " + mSourceBean.getWfSingleTimeout());
            isRequestTimeOut = true;
            isAdReady = false;
            AdLoadDispatcher adLoadDispatcher = mAdSetting.getAdShowManager();
            if (adLoadDispatcher != null) {
                adLoadDispatcher.dispatch(BaseSourceAdLoad.this);
            }
        }
    };

    public SourceBean getSourceBean() {
        return mSourceBean;
    }

    public String getAdPlatform() {
        if (mSourceBean != null) {
            return mSourceBean.getPlatform();
        }
        return AdPlatform.UNKNOW;
    }

    public String getGmPlatform() {
        return gmPlatform;
    }

    public String getGmPreEcpm() {
        return gmPreEcpm;
    }

    public String getGmPosId() {
        return gmPosId;
    }

    /**
     * Stores the activity and fills mBaseTheoneEvent with the source's identifying fields, which
     * every log method copies. mSourceBean must already be set; otherwise only the activity is
     * stored.
     */
    public void init(Activity activity) {
        mRequestActivity = activity;
        if (mSourceBean == null) {
            return;
        }
        mBaseTheoneEvent.putEnum("ID", mSourceBean.getPosId());
        mBaseTheoneEvent.putEnum("reqsess", AppUtils.getSessionId());
        Log.d("mBaseTheoneEvent", "init: " + AppUtils.getSessionId());
        mBaseTheoneEvent.putEnum("reqadsess", mSourceBean.getReqadsess());
        mBaseTheoneEvent.putEnum("sourceId", mSourceBean.getSourceId());
        mBaseTheoneEvent.putEnum("ispreload", mSourceBean.isPreload() ? "1" : "2");
        mBaseTheoneEvent.putInfo("priority", mSourceBean.getPriority() + "");
        mBaseTheoneEvent.putEnum("appId", mSourceBean.getAppId());
        mBaseTheoneEvent.putEnum("price", mSourceBean.getPrice() + "");
        mBaseTheoneEvent.putEnum("placementId", mSourceBean.getPlacementId());
        mBaseTheoneEvent.putEnum("placementAggregationId", mSourceBean.getPlacementAggregationId());
        mBaseTheoneEvent.putEnum("groupId", mSourceBean.getGroupId());
        mBaseTheoneEvent.putEnum("ad_sdk_version", "3.3.6-beta");
        if (isRetry) {
            mBaseTheoneEvent.putEnum("retry", "1");
            isRetry = false;
        } else {
            mBaseTheoneEvent.remove("d_retry");
        }
    }

    /**
     * Returns true only when the subclass should actually call the platform. A false return has
     * already dispatched, either through the replayed onAdLoaded, the show-next skip, or the
     * total-timeout path.
     */
    protected boolean isNeedRequestAd() {
        // Cleared first, so the replayed onAdLoaded below is not ignored as a timed-out result.
        isRequestTimeOut = false;

        if (isAdReady()) {
            LogUtils.showLogE("TorriVioSDK", "isNeedRequestAd=======> false，"
                    + " posId: " + mSourceBean.getPosId() + " isAdReady");
            if (mBaseOnAdRequestListener != null) {
                // onAdLoaded overwrites mLoadedTime, so the old value is restored. Otherwise
                // replays would keep the ad alive forever. For example, an ad loaded at minute 0
                // and replayed at minute 15 would otherwise get its age reset to 0 at minute 15.
                long loadedTime = mLoadedTime;
                mBaseOnAdRequestListener.onAdLoaded();
                mLoadedTime = loadedTime;
            }
            return false;
        }

        boolean isAdShowNext = ConfigOperation.isAdShowNext(mSourceBean);
        if (isAdShowNext) {
            isAdReady = false;
            AdLoadDispatcher adLoadDispatcher = mAdSetting.getAdShowManager();
            if (adLoadDispatcher != null) {
                adLoadDispatcher.dispatch(BaseSourceAdLoad.this);
            }
            LogUtils.showLogE("TorriVioSDK", "isNeedRequestAd========> false"
                    + " posId: " + mSourceBean.getPosId() + " isAdShowNext");
            return false;
        }

        boolean reqTotalTimeOut = isReqTotalTimeOut();
        if (reqTotalTimeOut) {
            return false;
        }

        postReqTimeOut();
        return true;
    }

    /**
     * A ready ad counts as ready only while its age, measured from mLoadedTime, is within
     * CacheAdOperation.CACHE_AD_MAX_TIME. An older ad reports false but its flag is left
     * unchanged.
     */
    public boolean isAdReady() {
        if (isAdReady) {
            // a loaded ad is only usable for 20 minutes
            long mCurrent = SystemClock.elapsedRealtime();
            if ((mCurrent - mLoadedTime) <= CacheAdOperation.CACHE_AD_MAX_TIME) {
                return true;
            }
            LogUtils.showLogE("TorriVioSDK", "load time more than CACHE_AD_MAX_TIME: 1200000");
        }
        return false;
    }

    /**
     * Each setter returns this cast to T so calls can be chained. The unchecked cast holds only
     * when subclasses pass themselves as T.
     */
    public T setAdSetting(AdSetting adSetting) {
        this.mAdSetting = adSetting;
        return (T) this;
    }

    public T setOnAdEventListener(OnAdEventListener eventListener) {
        mOnAdEventListener = eventListener;
        return (T) this;
    }

    public T setOnNativeAdUnifiedListener(OnNativeCustomAdListener nativeAdUnifiedListener) {
        this.mOnNativeCustomAdListener = nativeAdUnifiedListener;
        return (T) this;
    }

    public T setOnSplashAdEventListener(OnSplashAdEventListener splashAdEventListener) {
        this.mOnSplashAdEventListener = splashAdEventListener;
        return (T) this;
    }

    public T setOnVideoAdListener(OnVideoAdListener videoAdUnifiedListener) {
        mOnVideoAdListener = videoAdUnifiedListener;
        return (T) this;
    }

    public T setOnVideoAgainAdListener(OnVideoAdListener onVideoAgainAdListener) {
        this.mOnVideoAgainAdListener = onVideoAgainAdListener;
        return (T) this;
    }

    public T setSourceBean(SourceBean sourceBean) {
        mSourceBean = sourceBean;
        return (T) this;
    }

    public T setOnInnerAdRequestListener(OnInnerAdRequestListener listener) {
        mOnInnerAdRequestListener = listener;
        return (T) this;
    }

    public abstract void requestAd(Activity activity);

    /**
     * Clears readiness so a shown ad is never replayed from cache; overrides call super.
     */
    public void showAd(Activity activity, ViewGroup container) {
        isAdReady = false;
    }

    public abstract void destroy();

    /**
     * Applies only when the total-timeout type is "2". The timeout is given in seconds and
     * converted to milliseconds. Values under 1000 ms and a missing (non-positive) request
     * timestamp disable the check. Example: 2.5 s gives 2500 ms, and a reqAdTs 3000 ms in the past
     * exceeds it. reqAdTs is compared with wall-clock time.
     */
    private boolean isReqTotalTimeOut() {
        if (TextUtils.equals(mSourceBean.getWfTotalType(), "2")) {
            int requestTimeOut = (int) (mSourceBean.getWfTotalTimeout() * 1000.0F);
            long reqAdTs = mSourceBean.getReqAdTs();
            if (requestTimeOut >= 1000 && reqAdTs > 0 && (System.currentTimeMillis() - reqAdTs > requestTimeOut)) {
                LogUtils.LogE("TorriVioSDK", "广告位本次请求超时=========>  posId: " + mSourceBean.getPosId()
                        + " , placementId: " + mSourceBean.getPlacementId()
                        + " , requestTimeOut: " + requestTimeOut
                        + " , reqAdTs: " + reqAdTs);
                isRequestTimeOut = true;
                isAdReady = false;
                AdLoadDispatcher adLoadDispatcher = mAdSetting.getAdShowManager();
                if (adLoadDispatcher != null) {
                    adLoadDispatcher.dispatch(BaseSourceAdLoad.this);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Each log method copies the shared fields into a fresh event, so per-call keys such as status
     * never accumulate on mBaseTheoneEvent.
     */
    protected void logReqStart() {
        // Saved for logReqSuccess and logReqError, so this must run before them.
        mReqStartTs = System.currentTimeMillis();
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "request");
        theoneEvent.putEnum("reqStartTs", mReqStartTs + "");
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(),
                "adRequest", theoneEvent);
    }

    protected void logReqSuccess() {
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "success");
        theoneEvent.putEnum("reqStartTs", mReqStartTs + "");
        theoneEvent.putEnum("reqEndTs", System.currentTimeMillis() + "");
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(),
                "adRequest", theoneEvent);
    }

    protected void logReqError(String err) {
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status_error", err);
        theoneEvent.putEnum("reqStartTs", mReqStartTs + "");
        theoneEvent.putEnum("reqEndTs", System.currentTimeMillis() + "");
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(),
                "adRequest", theoneEvent);
    }

    protected void logVideoStart() {
        // logVideoEnd reports this same start time.
        mVideoStartTs = System.currentTimeMillis();
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("showTs", mVideoStartTs + "");
        theoneEvent.putEnum("videoStartTs", mVideoStartTs + "");
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(),
                "adExposure", theoneEvent);
    }

    protected void logVideoEnd() {
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("videoStartTs", mVideoStartTs + "");
        theoneEvent.putEnum("videoEndTs", System.currentTimeMillis() + "");
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(),
                "adClose", theoneEvent);
    }

    protected void logAdExposure() {
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("showTs", System.currentTimeMillis() + "");
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(),
                "adExposure", theoneEvent);
    }

    protected void logAdClick() {
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(),
                "adClick", theoneEvent);
    }

    protected void logAdClose() {
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(),
                "adClose", theoneEvent);
    }

    protected void logRenderStart() {
        // Start time reused by logRenderSuccess and logRenderFail.
        mRenderStartTs = System.currentTimeMillis();
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "render");
        theoneEvent.putEnum("renderStartTs", mRenderStartTs + "");
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(),
                "adRender", theoneEvent);
    }

    protected void logRenderSuccess() {
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "success");
        theoneEvent.putEnum("renderStartTs", mRenderStartTs + "");
        theoneEvent.putEnum("renderEndTs", System.currentTimeMillis() + "");
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(),
                "adRender", theoneEvent);
    }

    protected void logRenderFail(String err) {
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status_error", err);
        theoneEvent.putEnum("renderStartTs", mRenderStartTs + "");
        theoneEvent.putEnum("renderEndTs", System.currentTimeMillis() + "");
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(),
                "adRender", theoneEvent);
    }

    /**
     * Splash sources never get a per-source timeout. Otherwise the timeout is armed only for
     * single-timeout type "2" with at least 1000 ms. For example, 0.5 s gives 500 ms and arms
     * nothing, while 3 s posts the task after 3000 ms.
     */
    private void postReqTimeOut() {
        if (TextUtils.equals(mSourceBean.getStyle(), "splash")) {
            return;
        }
        // Removes any earlier task, so at most one timeout is pending for this source.
        clearTimeOut();
        if (TextUtils.equals(mSourceBean.getWfSingleType(), "2")) {
            int requestTimeOut = (int) (mSourceBean.getWfSingleTimeout() * 1000.0F);
            if (requestTimeOut >= 1000) {
                mHandler.postDelayed(mRequestTimeOutTask, requestTimeOut);
            }
        }
    }

    private void clearTimeOut() {
        mHandler.removeCallbacks(mRequestTimeOutTask);
    }
}
