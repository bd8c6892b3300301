/*
 * Loads a full-screen video ad through KsAdSDK and plays it over the given activity, optionally in
 * landscape. requestAd logs the request and asks the load manager for ads. On success it keeps the
 * first ad, attaches its playback callbacks and calls mBaseOnAdRequestListener.onAdLoaded. showAd
 * then plays the kept ad. Clicks, closes, skips, playback end, errors and starts are forwarded to
 * mOnVideoAdListener. Analytics events are adRequest with a status or status_error key, adClick,
 * adClose and adExposure, each built from a copy of mBaseTheoneEvent.
 */
package com.torrivio.sdk.source.kuaishou;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.List;

public class KsFullScreenVideoAdLoad extends KsBaseAdLoad<KsFullScreenVideoAdLoad> {

    private KsFullScreenVideoAd fullScreenVideoAd;

    @Override
    public void requestAd(Activity activity) {
        if (activity == null){
            return;
        }
        init(activity);
        if (!isNeedRequestAd()){
            return;
        }
        //收集事件
        mBaseTheoneEvent.putEnum("source", "kw");
        // source and style go into the shared base event, so every later event of this ad carries
        // them.
        mBaseTheoneEvent.putEnum("style", "fullpage");
        TheoneEvent event = new TheoneEvent();
        event.putAll(mBaseTheoneEvent);
        event.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", event);
        // The scene carries only the parsed position id, so an unparsable id reaches the SDK as 0.
        KsScene scene = new KsScene.Builder(parsePosId(mSourceBean.getPosId())).build();
        // With no load manager the request is reported as failed, so the group can move on.
        if (KsAdSDK.getLoadManager() == null) {
            if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoadFail(-1, "ks load manager is null");
            return;
        }
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.LogD("TorriVioSDK","kw loadFullScreenVideoAd---> onError code: "+code+" msg: "+msg);
                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                // status_error holds code and message joined by a comma, so code 3 with message
                // "err" becomes "3,err". The same pair is then passed separately to onAdLoadFail.
                event.putEnum("status_error", code+","+msg);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);
                if (mBaseOnAdRequestListener != null){
                    mBaseOnAdRequestListener.onAdLoadFail(code,msg);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                LogUtils.LogD("TorriVioSDK","kw loadFullScreenVideoAd---> onFullScreenVideoAdLoad");

                // An empty result is reported as a failure, so the caller is not left waiting.
                if (adList == null || adList.isEmpty()){
                    if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoadFail(-1, "ks full screen video ad list is empty");
                    return;
                }

                // The success event is logged only after the empty-list check, so an empty result
                // logs no adRequest outcome at all.
                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                event.putEnum("status", "success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);
                // Only the first ad is kept, and a later successful load replaces it along with
                // its callbacks.
                fullScreenVideoAd = adList.get(0);
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.LogD("TorriVioSDK","kw KsFullScreenVideoAd onAdClicked---> onAdClicked");
                        TheoneEvent event = new TheoneEvent();
                        event.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", event);
                        if (mOnVideoAdListener != null){
                            mOnVideoAdListener.onAdClick();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        LogUtils.LogD("TorriVioSDK","kw KsFullScreenVideoAd onPageDismiss--->");
                        // onPageDismiss and onSkippedVideo both log adClose, but only
                        // onPageDismiss calls onAdClose. A skip reaches the listener as
                        // onSkippedVideo instead.
                        TheoneEvent event = new TheoneEvent();
                        event.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", event);
                        if (mOnVideoAdListener != null){
                            mOnVideoAdListener.onAdClose();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.LogD("TorriVioSDK","kw KsFullScreenVideoAd onSkippedVideo--->");
                        TheoneEvent event = new TheoneEvent();
                        event.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", event);
                        if (mOnVideoAdListener != null){
                            mOnVideoAdListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        LogUtils.LogD("TorriVioSDK","kw KsFullScreenVideoAd onVideoPlayEnd--->");
                        if (mOnVideoAdListener != null){
                            mOnVideoAdListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        // The two error integers from the SDK are only logged, and onVideoError is
                        // called without them.
                        LogUtils.LogD("TorriVioSDK","kw KsFullScreenVideoAd onVideoPlayError---> i:"+i+", i1: "+i1);
                        if (mOnVideoAdListener != null){
                            mOnVideoAdListener.onVideoError();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtils.LogD("TorriVioSDK","kw KsFullScreenVideoAd onVideoPlayStart--->");
                        // Playback start counts as the exposure here: it logs adExposure and calls
                        // onAdShow.
                        TheoneEvent event = new TheoneEvent();
                        event.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", event);
                        if (mOnVideoAdListener != null){
                            mOnVideoAdListener.onAdShow();
                        }
                    }
                });
                // Callbacks are set on the ad before onAdLoaded fires, so a caller that shows the
                // ad from within onAdLoaded still gets every event.
                if (mBaseOnAdRequestListener != null){
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                // This callback only logs the list. Keeping the ad and notifying the listener
                // happen in onFullScreenVideoAdLoad.
                LogUtils.LogD("TorriVioSDK","kw onRequestResult---> i："+list);
            }
        });
    }

    @Override
    public void destroy() {
    }

    @Override
    public void showAd(final Activity activity, ViewGroup container) {
        super.showAd(activity, container);
        // super.showAd runs before this check, and a finishing or destroyed activity then keeps
        // playback from starting.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        // fullScreenVideoAd is null until a load succeeds, so showing before that does nothing.
        if (fullScreenVideoAd == null){
            return;
        }
        // Landscape is requested only when the setting asks for it. Otherwise
        // showFullScreenVideoAd receives a null config.
        if (mAdSetting != null && mAdSetting.isShowLandScape()) {
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(true)
                    .build();
            fullScreenVideoAd.showFullScreenVideoAd(activity, config);
        } else {
            fullScreenVideoAd.showFullScreenVideoAd(activity, null);
        }
    }
}
