/*
 * Loads and plays a rewarded video ad from the ad library, reporting its stages through the base
 * class's log helpers and TheoneclickAgent. requestAd tags mBaseTheoneEvent as source qq and style
 * rewarded, calls logReqStart, then builds a RewardVideoAD on the application context, bound to
 * rewardVideoListener, and loads it. The listener passes load and error to
 * mBaseOnAdRequestListener, and show, reward, completion, click and close to mOnVideoAdListener.
 * showAd plays each loaded ad at most once, guarded by hasShown.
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

public class RewardVideoSource extends BaseAdSource<GdtRewardVideoAd> {

    /**
     * Created by each request that gets past the checks; showAd reads it and checks hasShown
     * before playing.
     */
    private RewardVideoAD rewardVideoAd;

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) {
            return;
        }
        // init runs before the need check, so it happens even when no ad is then requested.
        init(activity);

        if (!isNeedRequestAd()) return;
        mBaseTheoneEvent.putEnum("source","qq");
        mBaseTheoneEvent.putEnum("style","rewarded");

        // The request is reported through logReqStart here, whereas the interstitial sources build
        // the request event inline.
        logReqStart();
        // The ad is created with the Application rather than the Activity; the activity is
        // supplied only later, to showAD.
        rewardVideoAd = new RewardVideoAD(activity.getApplication(), mSourceBean.getPosId(), rewardVideoListener);
        rewardVideoAd.loadAD();
    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        super.showAd(activity, adContainer);
        if(activity == null || activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        // hasShown blocks a second play of the same loaded ad, so showing again needs a new
        // requestAd.
        if (rewardVideoAd != null && !rewardVideoAd.hasShown()) rewardVideoAd.showAD(activity);
    }


    @Override
    public void destroy() {
    }

    RewardVideoADListener rewardVideoListener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {
            LogUtils.LogD("TorriVioSDK",
                    "gdt ExpressRewardVideoAD onADLoad---> " + "posId: " + mSourceBean.getPosId());


            // Success is logged before the request listener hears of the load.
            logReqSuccess();
            if (mBaseOnAdRequestListener != null){
                mBaseOnAdRequestListener.onAdLoaded();
            }

        }

        @Override
        public void onVideoCached() {
            LogUtils.LogD("TorriVioSDK", "gdt ExpressRewardVideoAD onVideoCached---> ");
        }

        @Override
        public void onADShow() {
            LogUtils.LogD("TorriVioSDK", "gdt ExpressRewardVideoAD onADShow---> ");

            // logVideoStart here and logVideoEnd in onADClose mark the start and end of a showing.
            logVideoStart();

            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdShow();
            }
        }

        // Exposure is only logged; onADShow carries the show report and the onAdShow call.
        @Override
        public void onADExpose() {
            LogUtils.LogD("TorriVioSDK", "gdt ExpressRewardVideoAD onADExpose---> ");

        }

        @Override
        public void onReward(Map<String, Object> map) {
            LogUtils.LogD("TorriVioSDK", "gdt ExpressRewardVideoAD onReward---> ");
            // Both the adRewardVerify report and the callback happen only when a video listener is
            // set; the reward map is not read.
            if (mOnVideoAdListener != null) {
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                // isRewardValid is always true, because reaching this callback is itself the
                // reward signal.
                theoneEvent.put("isRewardValid",true);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRewardVerify",theoneEvent);
                mOnVideoAdListener.onRewardVerify(true);
            }
        }

        @Override
        public void onVideoComplete() {
            LogUtils.LogD("TorriVioSDK", "gdt ExpressRewardVideoAD onVideoComplete---> ");
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onVideoComplete();
            }
        }

        @Override
        public void onADClick() {
            LogUtils.LogD("TorriVioSDK", "gdt ExpressRewardVideoAD onADClick---> ");

            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick",theoneEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClick();
            }
        }

        @Override
        public void onADClose() {
            LogUtils.LogD("TorriVioSDK", "gdt ExpressRewardVideoAD onADClose---> ");

            // The end of the showing is logged before the video listener hears of the close.
            logVideoEnd();
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClose();
            }

        }

        @Override
        public void onError(AdError adError) {
            // Code and message are joined with a comma, for example 100 and timeout give
            // 100,timeout, which is passed to logReqError.
            String error = adError.getErrorCode() + "," + adError.getErrorMsg();
            LogUtils.LogD("TorriVioSDK", "gdt ExpressRewardVideoAD onError---> "
                    +"code: "+ adError.getErrorCode() + " msg: " + adError.getErrorMsg() + " posId: " + mSourceBean.getPosId());

            logReqError(error);
            if (mBaseOnAdRequestListener != null) {
                // Errors go to the request listener as a load failure, with the code and message
                // as received.
                mBaseOnAdRequestListener.onAdLoadFail(adError.getErrorCode(), adError.getErrorMsg());
            }
        }
    };

}
