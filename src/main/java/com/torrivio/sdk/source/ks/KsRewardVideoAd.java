/*
 * Loads a Kuaishou rewarded video for one position, keeps the first ad returned, and plays it when
 * showAd is called. requestAd tags the shared base event, logs a request event, builds a KsScene
 * from the parsed position id and asks the SDK load manager for an ad. The load callback reports
 * success or failure to mBaseOnAdRequestListener and attaches two interaction listeners to the ad.
 * Events from the first play go to mOnVideoAdListener, and events from a replay go to
 * mOnVideoAgainAdListener; both are also logged as analytics events. showAd plays something only
 * after a load has succeeded.
 */
package com.torrivio.sdk.source.ks;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.source.kuaishou.KsBaseAdLoad;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.utils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.List;

/**
 * Kuaishou rewarded-video adapter. A request loads one ad and keeps it; showAd plays it. Events
 * are reported under source "kw" and style "rewarded".
 */
public class KsRewardVideoAd extends KsBaseAdLoad<KsRewardVideoAd> {

    /**
     * Null until a load returns at least one ad. A later load replaces it, while an error or an
     * empty list leaves the previous ad in place.
     */
    private com.kwad.sdk.api.KsRewardVideoAd rewardVideoAd;

    @Override
    public void requestAd(final Activity activity) {
        // A null activity returns before init, so no event is logged and no listener is called.
        if (activity == null) {
            return;
        }
        // init must run before isNeedRequestAd, which reads state that init sets up.
        init(activity);
        if (!isNeedRequestAd()) {
            return;
        }

        // Written into the shared base event, so every later event from this instance (load, show,
        // click, close, reward) carries these tags.
        mBaseTheoneEvent.putEnum("source", "kw");
        mBaseTheoneEvent.putEnum("style", "rewarded");
        // Each event copies the base tags into a fresh object so per-event keys like "status"
        // never leak back into mBaseTheoneEvent.
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "request");
        // Only this request event is logged against the activity; every callback below logs with
        // TorriVioSDK.getContext().
        TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);

        // An unparsable posId becomes 0 here rather than aborting the request.
        KsScene scene = new KsScene.Builder(parsePosId(mSourceBean.getPosId())).build();
        // With no load manager the request is reported as failed, so the group can move on.
        if (KsAdSDK.getLoadManager() == null) {
            // This path sends no status_error analytics event, unlike onError below. It calls the
            // listener field directly, without copying it to a local first.
            if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoadFail(-1, "ks load manager is null");
            return;
        }
        // The callbacks read listener fields at the moment they run, so a listener set after
        // requestAd still receives these events.
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.LogD("TorriVioSDK", "loadRewardVideoAd---> onError code: " + i + " msg: " + s);

                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                // Error code and message are joined as "code,msg", e.g. 40003 and "no ad" become
                // "40003,no ad".
                theoneEvent.putEnum("status_error", i + "," + s);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);

                // Read into a local once, so the null check and the call see the same listener.
                OnAdRequestListener baseListener = mBaseOnAdRequestListener;
                if (baseListener != null) {
                    baseListener.onAdLoadFail(i, s);
                }
            }

            @Override
            public void onRewardVideoResult(List<com.kwad.sdk.api.KsRewardVideoAd> list) {
                // Only logged: the list given here is neither stored nor reported.
                LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onRequestResult---> " + list);
            }

            @Override
            public void onRewardVideoAdLoad(List<com.kwad.sdk.api.KsRewardVideoAd> list) {
                // The sequence below is: log success, check the list, keep the first ad, attach
                // the replay listener, attach the first-play listener, then signal onAdLoaded.
                LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd--->");

                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                // "success" is reported before the list is checked, so an empty or null list still
                // counts as a success; the listener then gets onAdLoadFail.
                theoneEvent.putEnum("status", "success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);

                // -1 is the code this class uses for its own failures, the same as for a missing
                // load manager.
                if (list == null || list.isEmpty()) {
                    OnAdRequestListener emptyListener = mBaseOnAdRequestListener;
                    if (emptyListener != null) {
                        emptyListener.onAdLoadFail(-1, "ks reward video list is empty");
                    }
                    return;
                }
                // Only the first ad is kept; any others in the list are dropped. A later load
                // replaces the held ad.
                rewardVideoAd = list.get(0);
                // Play-again callbacks go to mOnVideoAgainAdListener and tag events with
                // isAgain=true, so a replay is kept apart from the first play.
                rewardVideoAd.setRewardPlayAgainInteractionListener(new com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onPageDismiss() {
                        // Closing a replay logs adClose tagged isAgain and tells only the replay
                        // listener; mOnVideoAdListener is not called.
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onPageDismiss--->");
                        TheoneEvent theoneEvent = new TheoneEvent();
                        theoneEvent.putAll(mBaseTheoneEvent);
                        // isAgain is added with put, not putEnum, so it travels as a boolean value
                        // and not as an enum tag.
                        theoneEvent.put("isAgain", true);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", theoneEvent);
                        if (mOnVideoAgainAdListener != null) {
                            mOnVideoAgainAdListener.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        // Replay play errors reach only the listener; no analytics event is logged
                        // for them.
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onVideoPlayError---> i:" + i + ", i1: " + i1);
                        if (mOnVideoAgainAdListener != null) {
                            mOnVideoAgainAdListener.onVideoError();
                        }
                    }

                    // Skipping to the end of a replay is ignored: no event is logged and no
                    // listener is called.
                    @Override
                    public void onVideoSkipToEnd(long l) {

                    }

                    @Override
                    public void onVideoPlayEnd() {
                        // The end of a replay calls onVideoComplete without logging an analytics
                        // event.
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onVideoPlayEnd--->");
                        if (mOnVideoAgainAdListener != null) {
                            mOnVideoAgainAdListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onVideoPlayStart--->");

                        TheoneEvent theoneEvent = new TheoneEvent();
                        theoneEvent.putAll(mBaseTheoneEvent);
                        theoneEvent.put("isAgain", true);
                        // The start of a replay counts as an exposure, tagged isAgain so it is
                        // counted apart from the first exposure.
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);

                        if (mOnVideoAgainAdListener != null) {
                            mOnVideoAgainAdListener.onAdShow();
                        }
                    }

                    // Extra reward checks are ignored, so onRewardVerify is the only place a
                    // reward reaches a listener.
                    @Override
                    public void onExtraRewardVerify(int i) {

                    }

                    @Override
                    public void onAdClicked() {
                        // A click during a replay is logged as adClick with isAgain and sent only
                        // to the replay listener.
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onAdClicked---> ");
                        TheoneEvent theoneEvent = new TheoneEvent();
                        theoneEvent.putAll(mBaseTheoneEvent);
                        theoneEvent.put("isAgain", true);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
                        if (mOnVideoAgainAdListener != null) {
                            mOnVideoAgainAdListener.onAdClick();
                        }
                    }

                    @Override
                    public void onRewardVerify() {
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onRewardVerify--->");
                        TheoneEvent theoneEvent = new TheoneEvent();
                        theoneEvent.putAll(mBaseTheoneEvent);
                        // isRewardValid is always true here, because this callback is the only
                        // reward signal handled; the listener gets onRewardVerify(true) to match.
                        theoneEvent.put("isRewardValid", true);
                        theoneEvent.put("isAgain", true);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRewardVerify", theoneEvent);
                        if (mOnVideoAgainAdListener != null) {
                            mOnVideoAgainAdListener.onRewardVerify(true);
                        }
                    }
                    // Step-by-step reward progress is not reported for replays.
                    @Override
                    public void onRewardStepVerify(int i, int i1) {

                    }
                });
                // First-play callbacks go to mOnVideoAdListener with no isAgain tag.
                rewardVideoAd.setRewardAdInteractionListener(new com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onPageDismiss() {
                        // Closing the first play logs adClose with only the base tags and calls
                        // mOnVideoAdListener.onAdClose.
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onPageDismiss--->");
                        TheoneEvent theoneEvent = new TheoneEvent();
                        theoneEvent.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", theoneEvent);
                        if (mOnVideoAdListener != null) {
                            mOnVideoAdListener.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        // As with replays, first-play errors reach only the listener and log no
                        // analytics event.
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onVideoPlayError---> i:" + i + ", i1: " + i1);
                        if (mOnVideoAdListener != null) {
                            mOnVideoAdListener.onVideoError();
                        }
                    }

                    // Skipping to the end of the first play is ignored as well, so a skip reports
                    // nothing before onPageDismiss.
                    @Override
                    public void onVideoSkipToEnd(long l) {

                    }

                    @Override
                    public void onVideoPlayEnd() {
                        // The end of playback is reported as onVideoComplete only; the reward
                        // comes separately through onRewardVerify.
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onVideoPlayEnd--->");
                        if (mOnVideoAdListener != null) {
                            mOnVideoAdListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        // Exposure is counted when playback starts, not when showAd is called, so
                        // a show that never starts logs no adExposure.
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onVideoPlayStart--->");
                        TheoneEvent theoneEvent = new TheoneEvent();
                        theoneEvent.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);
                        if (mOnVideoAdListener != null) {
                            mOnVideoAdListener.onAdShow();
                        }
                    }

                    // Extra reward checks on the first play are ignored, the same as on replays.
                    @Override
                    public void onExtraRewardVerify(int i) {

                    }

                    @Override
                    public void onAdClicked() {
                        // A first-play click is logged as adClick without isAgain and sent to
                        // mOnVideoAdListener.
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onAdClicked---> ");
                        TheoneEvent theoneEvent = new TheoneEvent();
                        theoneEvent.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
                        if (mOnVideoAdListener != null) {
                            mOnVideoAdListener.onAdClick();
                        }
                    }

                    @Override
                    public void onRewardVerify() {
                        // A verified reward is logged as adRewardVerify with isRewardValid=true
                        // and passed on as onRewardVerify(true).
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onRewardVerify--->");
                        TheoneEvent theoneEvent = new TheoneEvent();
                        theoneEvent.putAll(mBaseTheoneEvent);
                        theoneEvent.put("isRewardValid", true);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRewardVerify", theoneEvent);
                        if (mOnVideoAdListener != null) {
                            mOnVideoAdListener.onRewardVerify(true);
                        }
                    }

                    // Step-by-step reward progress on the first play is not reported either.
                    @Override
                    public void onRewardStepVerify(int i, int i1) {

                    }
                });
                // onAdLoaded is signalled only after both listeners are attached, so a show
                // started from it already has its callbacks wired.
                OnAdRequestListener baseListener = mBaseOnAdRequestListener;
                if (baseListener != null) {
                    baseListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        // The base showAd runs before any check, even when the activity is null or finishing.
        super.showAd(activity, container);
        // A finishing or destroyed activity cannot host the player, so nothing is shown.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // When no ad has loaded, showAd does nothing and no callback fires.
        if (rewardVideoAd != null) {
            // Landscape is used only when mAdSetting asks for it; otherwise the SDK gets a null
            // config.
            if (mAdSetting != null && mAdSetting.isShowLandScape()) {
                // Only showLandscape is set; every other play option is left at the builder's
                // default.
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(true)
                        .build();
                rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
            } else {
                // No play config is passed on this path.
                rewardVideoAd.showRewardVideoAd(activity, null);
            }
        }
    }

    /**
     * Holds nothing to release; the loaded ad stays referenced until this object is dropped.
     */
    @Override
    public void destroy() {
    }
}
