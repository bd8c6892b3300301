/*
 * Loads and plays one GDT rewarded video. Load, show, click and close go to analytics, and
 * playback, reward and close go to the inherited video listener. requestAd tags the shared base
 * event, logs a request and starts loading. onADLoad only records success and notifies the request
 * listener. showAd, called afterwards with a live activity, plays the ad unless it has already
 * been shown. rewardVideoAD is the state that links request and show.
 */
package com.torrivio.sdk.source.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.Map;

/**
 * @description : GDT 激励视频
 */
public class GdtRewardVideoAd extends BaseAdSource<GdtRewardVideoAd> {
    /**
     * Replaced on each request. Once hasShown is true, showAd ignores it until a new request loads
     * another ad.
     */
    private RewardVideoAD rewardVideoAD;

    @Override
    public void destroy() {

    }

    @Override
    public void requestAd(Activity activity) {
        // A null activity ends the request before init, so nothing is logged or loaded.
        if (activity == null) {
            return;
        }
        init(activity);
        // When isNeedRequestAd reports false, the request stops after init but before analytics.
        if (!isNeedRequestAd()) {
            return;
        }
        mBaseTheoneEvent.putEnum("source", "qq");
        // Every later event copied from the base event carries source qq and style rewarded.
        mBaseTheoneEvent.putEnum("style", "rewarded");
        TheoneEvent request = new TheoneEvent();
        request.putAll(mBaseTheoneEvent);
        request.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", request);
        // The load uses the application; the activity is needed only later, in showAd.
        rewardVideoAD = new RewardVideoAD(activity.getApplication(), mSourceBean.getPosId(), rewardVideoListener);
        rewardVideoAD.loadAD();
    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        super.showAd(activity, adContainer);
        // A finishing or destroyed activity cannot host the playback screen, so the call returns
        // without showing.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // hasShown prevents the same loaded ad from playing twice, and a null ad means no load was
        // started.
        if (null != rewardVideoAD && !rewardVideoAD.hasShown()) {
            rewardVideoAD.showAD(activity);
        }
    }

    RewardVideoADListener rewardVideoListener = new RewardVideoADListener() {
        @Override
        public void onADClick() {
            LogUtils.LogD("TorriVioSDK", "gdt RewardVideoAD onADClick---> ");
            TheoneEvent click = new TheoneEvent();
            click.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", click);
            // Clicks go to analytics as adClick before reaching the video listener.
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClick();
            }
        }

        @Override
        public void onADClose() {
            LogUtils.LogD("TorriVioSDK", "gdt RewardVideoAD onADClose---> ");
            TheoneEvent close = new TheoneEvent();
            close.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", close);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClose();
            }
        }

        @Override
        public void onADExpose() {
            // Exposure is only logged; this source counts exposure in onADShow instead.
            LogUtils.LogD("TorriVioSDK", " onADExpose---> ");
        }

        @Override
        public void onADLoad() {
            LogUtils.LogD("TorriVioSDK", "gdt RewardVideoAD onADLoad---> ");
            TheoneEvent success = new TheoneEvent();
            success.putAll(mBaseTheoneEvent);
            success.putEnum("status", "success");
            // Load success is only recorded here; playback waits for the caller to invoke showAd.
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", success);
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoaded();
            }
        }

        @Override
        public void onADShow() {
            LogUtils.LogD("TorriVioSDK", "gdt RewardVideoAD onADShow---> ");
            TheoneEvent showed = new TheoneEvent();
            showed.putAll(mBaseTheoneEvent);
            // onADShow is the point where this source sends adExposure and calls onAdShow.
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", showed);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdShow();
            }
        }

        @Override
        public void onError(AdError adError) {
            LogUtils.LogD("TorriVioSDK", "gdt RewardVideoAD onError---> " + "code: " + adError.getErrorCode() + " msg: " + adError.getErrorMsg());
            TheoneEvent load_fail = new TheoneEvent();
            load_fail.putAll(mBaseTheoneEvent);
            // Any error reported here is recorded as an adRequest failure with status_error set to
            // code,message, for example 100,timeout, and is forwarded to onAdLoadFail.
            load_fail.putEnum("status_error", adError.getErrorCode() + "," + adError.getErrorMsg());
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", load_fail);
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoadFail(adError.getErrorCode(), adError.getErrorMsg());
            }
        }

        @Override
        public void onReward(Map<String, Object> map) {
            LogUtils.LogD("TorriVioSDK", "gdt RewardVideoAD onReward---> ");
            if (mOnVideoAdListener != null) {
                // The reward is reported to the listener as verified with true, and the map's
                // contents are not read.
                mOnVideoAdListener.onRewardVerify(true);
            }
        }

        @Override
        public void onVideoCached() {
            LogUtils.LogD("TorriVioSDK", "gdt RewardVideoAD onVideoCached---> ");
        }

        @Override
        public void onVideoComplete() {
            LogUtils.LogD("TorriVioSDK", "gdt RewardVideoAD onVideoComplete---> ");
            // Completion reaches only the video listener; no analytics event is sent for it.
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onVideoComplete();
            }
        }
    };
}
