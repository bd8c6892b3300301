/*
 * Wraps one rewarded-video placement from the openadsdk library. loadAd sends a request event,
 * builds an AdSlot and asks adNative to load. A successful load stores the TTRewardVideoAd,
 * attaches two interaction listeners and reports onAdLoaded, after which showAd can play it. Every
 * stage sends a TheoneclickAgent event built from the shared mBaseTheoneEvent, which loadAd and
 * the load callback add fields to so later events carry them. Callbacks from the first play go to
 * mOnVideoAdListener; callbacks from the play-again round go to mOnVideoAgainAdListener and their
 * events are tagged isAgain.
 */
package com.torrivio.sdk.source.pangle;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public class CsjRewardVideoAd extends PangleBaseAd<CsjRewardVideoAd> {
    /**
     * Set only in onRewardVideoAdLoad and cleared by destroy; while it is null, showAd plays
     * nothing.
     */
    private TTRewardVideoAd rewardVideoAd;

    @Override
    public void destroy() {
        // After this, showAd skips play until loadAd succeeds again.
        rewardVideoAd = null;
    }

    @Override
    public void requestAd(Activity activity) {
        // With no activity, init is never reached and nothing is requested.
        if (activity == null) {
            return;
        }
        init(activity);
    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        // The base showAd runs before the activity check, so it runs even when play is skipped
        // below.
        super.showAd(activity, adContainer);
        // A finishing or destroyed activity gets no play, and neither does a call made before any
        // load succeeded.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public void loadAd(Activity activity) {
        // When the base class reports no request is needed, loadAd returns before any event is
        // sent or slot built.
        if (!isNeedRequestAd()) {
            return;
        }
        // These keys go into the shared mBaseTheoneEvent itself, so every later event from this ad
        // (load result, show, click, close, reward) carries source and style.
        mBaseTheoneEvent.putEnum("source", "pangle");
        mBaseTheoneEvent.putEnum("style", "rewarded");
        // Each event copies the shared fields into a fresh TheoneEvent, so per-event keys such as
        // status stay out of the shared one.
        TheoneEvent events = new TheoneEvent();
        events.putAll(mBaseTheoneEvent);
        events.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", events);
        // Orientation stays 1 unless a setting exists and asks for landscape, giving 2; with no
        // mAdSetting it is 1.
        int orientation = 1;
        if (mAdSetting != null && mAdSetting.isShowLandScape()) {
            orientation = 2;
        }
        AdSlot slot;
        // An accepted express size is set only when both dimensions are nonzero; for example width
        // 360 with height 0 takes the else branch and the slot carries no size.
        if (mAdSetting != null && mAdSetting.getAdWidth() != 0 && mAdSetting.getAdHeight() != 0) {
            slot = new AdSlot.Builder().setCodeId(mSourceBean.getPosId()).setSupportDeepLink(true)

                    .setExpressViewAcceptedSize(mAdSetting.getAdWidth(), mAdSetting.getAdHeight())
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setUserID("")//用户id
                    .setOrientation(orientation)
                    .build();
        } else {
            slot = new AdSlot.Builder().setCodeId(mSourceBean.getPosId()).setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setUserID("")//用户id
                    .setOrientation(orientation)
                    .build();
        }
        // The outcome reaches the caller only through this listener and mBaseOnAdRequestListener;
        // loadAd itself returns nothing.
        adNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onError--> " + "code: " + i + " msg: " + s);

                // The failure event reuses the "adRequest" name with status_error set to
                // "code,msg", e.g. code 20001 with message "no fill" gives "20001,no fill"; it has
                // no status key because status was put only on the request copy.
                TheoneEvent events = new TheoneEvent();
                events.putAll(mBaseTheoneEvent);
                events.putEnum("status_error", i + "," + s);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", events);

                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(i, s);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onRewardVideoAdLoad -->");
                // The loaded ad is stored first so the code below and a later showAd both use it.
                CsjRewardVideoAd.this.rewardVideoAd = rewardVideoAd;
                // Any exception in this lookup, such as a null extra map or a non-String value, is
                // swallowed, and the load still counts as a success without request_id.
                try {
                    String requestId = (String) CsjRewardVideoAd.this.rewardVideoAd.getMediaExtraInfo().get("request_id");
                    LogUtils.showLogE("TorriVioSDK", "onRdVideoVrLoad---> request_id: " + requestId);
                    // Stored in the shared event so the show, click, close and reward events that
                    // follow carry the same request_id.
                    mBaseTheoneEvent.putEnum("request_id", requestId);
                } catch (Exception e) {
                }

                TheoneEvent events = new TheoneEvent();
                events.putAll(mBaseTheoneEvent);
                events.putEnum("status", "success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", events);

                // Both listeners are attached before onAdLoaded fires, so a caller that shows the
                // ad straight from that callback still gets every interaction reported.
                CsjRewardVideoAd.this.rewardVideoAd.setRewardAdInteractionListener(rewardAdListener);
                CsjRewardVideoAd.this.rewardVideoAd.setRewardPlayAgainInteractionListener(rewardAgainAdListener);

                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onRewardVideoCached-->");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onRewardVideoCached-->");
            }
        });
    }

    /**
     * Listener for the first play: each callback logs, show, click, close and reward also send an
     * analytics event, and all forward to mOnVideoAdListener when it is set.
     */
    TTRewardVideoAd.RewardAdInteractionListener rewardAdListener = new TTRewardVideoAd.RewardAdInteractionListener() {

        @Override
        public void onAdShow() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onAdShow--->");
            TheoneEvent events = new TheoneEvent();
            events.putAll(mBaseTheoneEvent);
            // Sent as "adExposure" with only the shared fields, which by now include request_id if
            // the load callback found one.
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", events);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdShow();
            }
        }

        @Override
        public void onAdVideoBarClick() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onAdClick--->");
            TheoneEvent events = new TheoneEvent();
            events.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", events);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onAdClose--->");
            TheoneEvent events = new TheoneEvent();
            events.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", events);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClose();
            }
        }

        @Override
        public void onVideoComplete() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onVideoComplete--->");
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onVideoComplete();
            }
        }


        @Override
        public void onVideoError() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onVideoError--->");
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onVideoError();
            }
        }

        // 奖励结果在 onRewardArrived 中处理
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                                   int errorCode, String errorMsg) {

        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onRewardVerify--->");
            TheoneEvent events = new TheoneEvent();
            events.putAll(mBaseTheoneEvent);
            events.put("isRewardValid", isRewardValid);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRewardVerify", events);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onRewardVerify(isRewardValid);
            }
        }

        @Override
        public void onSkippedVideo() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onSkippedVideo--->");
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onSkippedVideo();
            }
        }

    };

    /**
     * Listener for the play-again round: it mirrors rewardAdListener with the same event names but
     * adds isAgain true, so analytics can tell the rounds apart while both share the base fields.
     */
    TTRewardVideoAd.RewardAdInteractionListener rewardAgainAdListener = new TTRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onAdShow() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onAdShow--->");
            TheoneEvent events = new TheoneEvent();
            events.putAll(mBaseTheoneEvent);
            // isAgain is put on the copy only, so first-play events never carry it.
            events.put("isAgain",true);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", events);
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onAdShow();
            }
        }

        @Override
        public void onAdVideoBarClick() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onAdClick--->");
            TheoneEvent events = new TheoneEvent();
            events.putAll(mBaseTheoneEvent);
            events.put("isAgain",true);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", events);
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onAdClose--->");
            TheoneEvent events = new TheoneEvent();
            events.putAll(mBaseTheoneEvent);
            events.put("isAgain",true);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", events);
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onAdClose();
            }
        }

        @Override
        public void onVideoComplete() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onVideoComplete--->");
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onVideoComplete();
            }
        }


        @Override
        public void onVideoError() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onVideoError--->");
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onVideoError();
            }
        }

        // 奖励结果在 onRewardArrived 中处理
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                                   int errorCode, String errorMsg) {

        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onRewardVerify--->");
            TheoneEvent events = new TheoneEvent();
            events.putAll(mBaseTheoneEvent);
            events.put("isRewardValid", isRewardValid);
            events.put("isAgain",true);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRewardVerify", events);
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onRewardVerify(isRewardValid);
            }
        }

        @Override
        public void onSkippedVideo() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onSkippedVideo--->");
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onSkippedVideo();
            }
        }
    };

}
