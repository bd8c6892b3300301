/*
 * Wraps a template native ad for one placement. requestAd preloads through a NativeAdHandler.
 * showAd either reattaches a view rendered within the last 20 minutes or asks the base class to
 * request and show a fresh one. Handler events reach the caller through mInnerOnAdEventListener,
 * which also updates the shared mRenderView and mRenderedTime: a render success stores the view
 * and its time, and an exposure clears the view so it is not reused. In dev mode showAd draws a
 * test view instead of loading.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.adloader.NativeAdHandler;
import com.torrivio.sdk.strategy.AdLoadDispatcher;
import com.torrivio.sdk.style.listeners.OnAdEventListener;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.utils.LogUtils;

/**
 * 自渲染信息流（模板）
 */
public class DNativeAd extends BaseRequestAndShowAd<DNativeAd> {

    /**
     * Caller's listener from the latest showAd call; while it is null, the inner listener forwards
     * nothing.
     */
    private OnAdEventListener mUserOnAdEventListener;
    /**
     * Last rendered view kept for reuse; it is set on render success and cleared on exposure.
     */
    private View mRenderView;
    /**
     * elapsedRealtime of the last render success, on the same monotonic clock as the age check in
     * showAd, so wall-clock changes do not affect reuse.
     */
    private long mRenderedTime;

    public DNativeAd(String placementId) {
        super(placementId);
        // Each instance creates its own handler and show dispatcher, so load state and settings
        // are per object.
        mAdLoadManager = new NativeAdHandler(mPlacementId);
        mAdSetting.putAdShowManager(new AdLoadDispatcher());
    }

    /**
     * 请求信息流广告
     */
    @Override
    public void requestAd(Activity activity, OnAdRequestListener onAdRequestListener) {
        // Returns after only a log when the activity is null; the listener gets no callback.
        if (null == activity) {
            LogUtils.showLogE("TorriVioSDK","requestAd with activity is null");
            return;
        }
        // In dev mode, success is reported without loading anything. A null listener (preload) is
        // skipped.
        if (TorriVioSDK.isIsDevModel()) {
            if (onAdRequestListener != null) onAdRequestListener.onAdLoaded();
            return;
        }
        // Settings are pushed to the handler just before loading, so setters called after
        // construction take effect.
        mAdLoadManager.setAdSetting(mAdSetting);
        mAdLoadManager.loadAd(activity, onAdRequestListener);
    }

    public DNativeAd setBindDislike(boolean isBindDislike) {
        mAdSetting.putBindDislike(isBindDislike);
        return this;
    }

    /**
     * The size is only stored in the settings; it applies on the next request or show, when the
     * settings reach the handler.
     */
    public DNativeAd setImageAcceptedSize(int acceptedWidth, int acceptedHeight) {
        mAdSetting.putAdImageWidth(acceptedWidth);
        mAdSetting.putAdImageHeight(acceptedHeight);
        return this;
    }

    public void showAd(Activity activity, ViewGroup adContainer, OnAdEventListener onAdEventListener) {
        // The handler gets the inner listener rather than the caller's, so render and show events
        // update the cache before being forwarded.
        mAdLoadManager.setAdSetting(mAdSetting);
        mAdLoadManager.setAdEventListener(mInnerOnAdEventListener);
        mUserOnAdEventListener = onAdEventListener;
        if (TorriVioSDK.isIsDevModel()) {
            createTestView(adContainer);
        } else {
            //有缓存的View可以访问，则优先使用已加载的View
            if (SystemClock.elapsedRealtime() - mRenderedTime < (60 * 20) * 1000 &&
                    null != mRenderView) {
                // Reached only when a view was rendered less than 60*20*1000 = 1,200,000 ms ago
                // and no exposure has cleared it. For example, a view rendered at 1,000,000 ms and
                // shown at 1,500,000 ms is 500,000 ms old, so it is reused. A view can have only
                // one parent, so it is detached from its old container first.
                if (null != mRenderView.getParent()) {
                    ((ViewGroup) mRenderView.getParent()).removeView(mRenderView);
                }
                // Clearing the container first keeps the reused view as its only child.
                adContainer.removeAllViews();
                adContainer.addView(mRenderView);
            } else {
                // No reusable view, so a new ad is requested and shown in the container through
                // the base class.
                requestAndShowAd(activity, adContainer);
            }
        }
    }

    /**
     * Bridges handler events to the caller's listener and keeps the reuse cache current.
     */
    OnAdEventListener mInnerOnAdEventListener = new OnAdEventListener() {
        @Override
        public void onAdShowLoaded() {
            if (null != mUserOnAdEventListener) {
                mUserOnAdEventListener.onAdShowLoaded();
            }
        }

        @Override
        public void onAdShow() {
            // An exposed view is dropped from the cache, so the next showAd requests a new ad
            // instead of reusing it.
            mRenderView = null;
            if (null != mUserOnAdEventListener) {
                mUserOnAdEventListener.onAdShow();
            }
        }

        @Override
        public void onAdClick() {
            if (null != mUserOnAdEventListener) {
                mUserOnAdEventListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            if (null != mUserOnAdEventListener) {
                mUserOnAdEventListener.onAdClose();
            }
        }

        @Override
        public void onAdShowLoadFail(int errorCode, String errorMsg) {
            if (null != mUserOnAdEventListener) {
                mUserOnAdEventListener.onAdShowLoadFail(errorCode, errorMsg);
            }
        }

        @Override
        public void onRenderSuccess(View renderView) {
            // A render success refreshes both the cached view and its timestamp, which restarts
            // the 20-minute reuse window.
            mRenderView = renderView;
            mRenderedTime = SystemClock.elapsedRealtime();
            if (null != mUserOnAdEventListener) {
                mUserOnAdEventListener.onRenderSuccess(renderView);
            }
        }

        @Override
        public void onRenderFail(int errorCode, String errorMsg) {
            if (null != mUserOnAdEventListener) {
                mUserOnAdEventListener.onRenderFail(errorCode, errorMsg);
            }
        }
    };
}
