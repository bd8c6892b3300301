/*
 * Requests one feed ad from KsAdSDK at a 320 dp width and shows its view inside an
 * AdContainerDialog. requestAd logs the request and loads through the SDK's load manager. On
 * success it keeps the first ad and attaches interaction callbacks, and showAd later builds the ad
 * view and opens the dialog. Load results go to mBaseOnAdRequestListener, while show, click and
 * close events go to mOnAdEventListener. The feedAd field links the two calls, so showAd does
 * nothing until a load has succeeded.
 */
package com.torrivio.sdk.source.kuaishou;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.ui.AdContainerDialog;
import com.torrivio.sdk.utils.DensityUtils;
import com.torrivio.sdk.utils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.List;

public class KsFeedAdLoad extends KsBaseAdLoad<KsFeedAdLoad> {
    private KsFeedAd feedAd;
    /**
     * A new dialog is created on each showAd call, and the dislike callback dismisses whichever
     * dialog was created last.
     */
    private AdContainerDialog dislikeManager;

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
        mBaseTheoneEvent.putEnum("style", "card");
        // logReqStart runs before the load-manager check, so a request is recorded even when
        // loading fails at once with code -1.
        logReqStart();

        // The width is 320 dp converted to pixels for the screen density, for example 640 px at
        // density 2.0. adNum(1) asks for a single ad, which is why only index 0 is used below.
        KsScene scene = new KsScene.Builder(parsePosId(mSourceBean.getPosId()))
                .width(DensityUtils.dpToPx(TorriVioSDK.getContext(),320.0F))
                .adNum(1)
                .build();

        // A missing load manager is reported as an immediate failure with code -1, so the caller
        // is not left waiting for a callback.
        if (KsAdSDK.getLoadManager() == null) {
            if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoadFail(-1, "ks load manager is null");
            return;
        }
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.LogD("TorriVioSDK","ks loadFeedAd ---> code: "+code+" msg: "+msg);
                // The error is logged as code and message joined by a comma, so code 3 with
                // message "err" becomes "3,err", before the listener is told.
                logReqError(code+","+msg);
                if (mBaseOnAdRequestListener != null){
                    mBaseOnAdRequestListener.onAdLoadFail(code,msg);
                }
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                LogUtils.LogD("TorriVioSDK","ks loadFeedAd ---> onFeedAdLoad");
                // An empty list returns before logReqSuccess and is reported to the listener as a
                // load failure.
                if (list == null || list.isEmpty()){
                    LogUtils.LogD("TorriVioSDK","ks loadFeedAd ---> list is empty");
                    if (mBaseOnAdRequestListener != null) {
                        mBaseOnAdRequestListener.onAdLoadFail(-1, "no ad");
                    }
                    return;
                }
                logReqSuccess();
                // Only the first ad is kept, and a later successful load replaces it.
                feedAd = list.get(0);
                // Interaction callbacks are attached before onAdLoaded is called, so events fired
                // once the caller shows the ad are not missed.
                feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.LogD("TorriVioSDK","ks loadConfigFeedAd onAdClicked--->");
                        TheoneEvent event = new TheoneEvent();
                        event.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", event);
                        if (mOnAdEventListener != null){
                            mOnAdEventListener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.LogD("TorriVioSDK","ks nativeAd onAdShow--->");
                        logAdExposure();
                        if (mOnAdEventListener != null){
                            mOnAdEventListener.onAdShow();
                        }
                    }

                    @Override
                    public void onDislikeClicked() {
                        LogUtils.LogD("TorriVioSDK","ks loadConfigFeedAd onDislikeClicked--->");
                        // dislikeManager is null if showAd never ran, but the close is still
                        // reported to the listener.
                        if (dislikeManager != null){
                            dislikeManager.dismiss();
                        }
                        if (mOnAdEventListener != null){
                            mOnAdEventListener.onAdClose();
                        }
                    }
                    /**
                     * 下载提醒弹框show
                     */
                    @Override
                    public void onDownloadTipsDialogShow() {
                    }

                    /**
                     * 下载提醒弹框dismiss
                     */
                    @Override
                    public void onDownloadTipsDialogDismiss() {
                    }
                });
                if (mBaseOnAdRequestListener != null){
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }
        });

    }

    @Override
    public void destroy() {
    }

    /**
     * 展示广告
     *
     * @param activity
     */
    @Override
    public void showAd(final Activity activity, ViewGroup container) {
        super.showAd(activity, container);
        if (feedAd == null){
            return;
        }
        try {
            // A new view is built on each call. onRenderSuccess receives it before it is placed in
            // the dialog.
            View feedView = feedAd.getFeedView(activity);

            if (mOnAdEventListener != null){
                mOnAdEventListener.onRenderSuccess(feedView);
            }

            dislikeManager = new AdContainerDialog();
            // The dialog's own close listener reports onAdClose separately from the dislike path
            // in the interaction callbacks.
            dislikeManager.setCloseListener(new AdContainerDialog.OnCloseListener() {
                @Override
                public void onClose() {
                    if (mOnAdEventListener != null){
                        mOnAdEventListener.onAdClose();
                    }
                }
            });
            dislikeManager.showAdView(activity,feedView);
        }catch (Exception e){
            // Failures while building or showing the view are only logged, and no listener is
            // told.
            LogUtils.LogE("TorriVioSDK","showAd---> "+e.toString());
        }
    }
}
