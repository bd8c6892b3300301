/*
 * Banner style over a NativeLtAdLoader that can refresh itself. showAd remembers the activity and
 * container, puts mInnerOnAdEventListener on the loader, and keeps the caller's listener to
 * forward to. The inner listener forwards each event. A show from the "kw" platform with an
 * interval above 5000 posts mRefreshTask on a main-looper handler, which reruns requestAndShowAd
 * into the same container. Other events, a new showAd and destroy remove the pending task.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.adloader.NativeLtAdLoader;
import com.torrivio.sdk.strategy.AdLoadDispatcher;
import com.torrivio.sdk.style.listeners.OnAdEventListener;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.utils.LogUtils;

public class DBannerNtAd extends BaseRequestAndShowAd<DBannerNtAd> {

    /**
     * Main looper, so refreshes run on the UI thread whichever thread posted them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private OnAdEventListener mUserOnAdEventListener;
    private Activity mActivity;
    private ViewGroup mAdContainer;

    OnAdEventListener mInnerOnAdEventListener = new OnAdEventListener() {
        @Override
        public void onAdClick() {
            // A click forwards without touching the refresh timer, so a pending refresh stays
            // queued.
            if (mUserOnAdEventListener != null) {
                mUserOnAdEventListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            clearRefreshTask();
            if (mUserOnAdEventListener != null) {
                mUserOnAdEventListener.onAdClose();
            }
        }

        @Override
        public void onAdShow() {
            if (mUserOnAdEventListener != null) {
                mUserOnAdEventListener.onAdShow();
            }
            if (TextUtils.equals(mAdLoadManager.getPlatformName(), "kw")) {
                int bannerInterval = mAdSetting.getBannerInterval();
                LogUtils.showLogE("TorriVioSDK", " kw banner with update delay ======> " + bannerInterval);
                //只有超过了最小时间间隔（5s）才循环刷新banner
                if (bannerInterval > 5000) {
                    // E.g. an interval of 30000 reloads 30000 ms after this show, and 5000 or less
                    // posts nothing. The reload's onAdShowLoaded clears the timer before its own
                    // show posts the next one, so the cycle repeats for as long as shows succeed.
                    mHandler.postDelayed(mRefreshTask, mAdSetting.getBannerInterval());
                }
            } else {
                //其他平台不循环刷新
                clearRefreshTask();
            }

        }

        @Override
        public void onAdShowLoadFail(int code, String message) {
            clearRefreshTask();
            if (mUserOnAdEventListener != null) {
                mUserOnAdEventListener.onAdShowLoadFail(code, message);
            }
        }

        @Override
        public void onAdShowLoaded() {
            clearRefreshTask();
            if (mUserOnAdEventListener != null) {
                mUserOnAdEventListener.onAdShowLoaded();
            }
        }

        @Override
        public void onRenderFail(int code, String message) {
            clearRefreshTask();
            if (mUserOnAdEventListener != null) {
                mUserOnAdEventListener.onRenderFail(code, message);
            }
        }

        @Override
        public void onRenderSuccess(View view) {
            clearRefreshTask();
            if (mUserOnAdEventListener != null) {
                mUserOnAdEventListener.onRenderSuccess(view);
            }
        }
    };

    Runnable mRefreshTask = new Runnable() {
        @Override
        public void run() {
            // Stops silently when the activity is gone or the container is missing, which ends the
            // cycle until showAd is called again.
            if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                LogUtils.showLogE("TorriVioSDK", "updateAdTask======> activity is destroy");
                return;
            }
            if (mAdContainer == null) {
                return;
            }
            requestAndShowAd(mActivity, mAdContainer);
        }
    };

    public DBannerNtAd(String placementId) {
        super(placementId);
        mAdLoadManager = new NativeLtAdLoader(mPlacementId);
        mAdSetting.putAdShowManager(new AdLoadDispatcher());
    }


    /**
     * 请求Banner 广告
     *
     * @param activity          {@link Activity}
     * @param onAdRequestListener {@link OnAdRequestListener}
     */
    @Override
    public void requestAd(Activity activity, OnAdRequestListener onAdRequestListener) {
        if (TorriVioSDK.isIsDevModel()) {
            if (onAdRequestListener != null) onAdRequestListener.onAdLoaded();
            return;
        }
        mAdLoadManager.setAdSetting(mAdSetting);
        mAdLoadManager.loadAd(activity, onAdRequestListener);
    }


    public void showAd(Activity activity, ViewGroup adContainer, OnAdEventListener onAdEventListener) {
        // Stored for mRefreshTask; the pending refresh is removed so an earlier timer can't reload
        // into this new show.
        this.mActivity = activity;
        this.mAdContainer = adContainer;
        clearRefreshTask();
        mAdLoadManager.setAdSetting(mAdSetting);
        // The inner listener, not the caller's, goes on the loader, so refresh control sees every
        // event. In dev mode the test view's callbacks also pass through it.
        mAdLoadManager.setAdEventListener(mInnerOnAdEventListener);
        this.mUserOnAdEventListener = onAdEventListener;
        if (TorriVioSDK.isIsDevModel()) {
            createTestView(adContainer);
            return;
        }

        requestAndShowAd(activity, adContainer);
    }

    public DBannerNtAd setRefreshTime(int refreshTime) {
        mAdSetting.putBannerInterval(refreshTime);
        return this;
    }

    private void clearRefreshTask() {
        mHandler.removeCallbacks(mRefreshTask);
    }

    @Override
    public void destroy() {
        super.destroy();
        clearRefreshTask();
    }
}
