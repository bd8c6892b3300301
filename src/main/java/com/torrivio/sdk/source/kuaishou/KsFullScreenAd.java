/*
 * Loads a Kuaishou template feed ad and renders its view into a container passed in by the caller.
 * requestAd tags the shared base event, sends an adRequest analytics event with status request,
 * and asks the load manager for one config feed ad. onError sends status_error. A non-empty result
 * sends status success, keeps the first ad in feedAd, attaches click, show and dislike handlers,
 * and calls onAdLoaded. showAd takes the ad's feed view, reports it through onRenderSuccess, and
 * places it in the container either directly or inside a running MarqueeLayout, depending on the
 * ad setting.
 */
package com.torrivio.sdk.source.kuaishou;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.widget.MarqueeLayout;
import com.torrivio.sdk.utils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.List;

public class KsFullScreenAd extends KsBaseAdLoad<KsFullScreenAd> {
    /**
     * Set only in onFeedAdLoad and not cleared by destroy, so it holds the last loaded ad until a
     * new one replaces it.
     */
    private KsFeedAd feedAd;
    /**
     * Taken from the last showAd call with a non-null viewGroup, even when no ad is loaded yet.
     */
    private ViewGroup container;

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) return;
        init(activity);
        if (!isNeedRequestAd()) return;
        mBaseTheoneEvent.putEnum("source", "kw");
        mBaseTheoneEvent.putEnum("style", "card");
        // A copy of the base event is used, so the status key goes on this one event and does not
        // stay on mBaseTheoneEvent.
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);
        // An unparsable posId becomes 0. adNum(1) matches the single list.get(0) below.
        KsScene scene = new KsScene.Builder(parsePosId(mSourceBean.getPosId())).adNum(1).build();
        // With no load manager the request is reported as failed, so the group can move on.
        if (KsAdSDK.getLoadManager() == null) {
            if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoadFail(-1, "ks load manager is null");
            return;
        }
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.LogD("TorriVioSDK", "ks loadFeedAd ---> code: " + i + " msg: " + s);
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                // Errors use the key status_error rather than status, with code and message joined
                // by a comma, so 3 and "fail" give "3,fail".
                theoneEvent.putEnum("status_error", i + "," + s);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(i, s);
                }
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                LogUtils.LogD("TorriVioSDK", "ks loadFeedAd ---> onFeedAdLoad");
                // A null or empty list sends no success event and is reported through onAdLoadFail,
                // and feedAd keeps its previous value.
                if (list == null || list.isEmpty()) {
                    LogUtils.LogD("TorriVioSDK", "ks loadFeedAd ---> list is empty");
                    if (mBaseOnAdRequestListener != null) {
                        mBaseOnAdRequestListener.onAdLoadFail(-1, "ks feed ad list is empty");
                    }
                    return;
                }
                // The success event is sent before feedAd is assigned and before onAdLoaded is
                // called.
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                theoneEvent.putEnum("status", "success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);

                feedAd = list.get(0);
                // Handlers are set before onAdLoaded, so a showAd made from that callback already
                // forwards events.
                feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.LogD("TorriVioSDK", "ks loadConfigFeedAd onAdClicked--->");
                        // Click and show each send a fresh copy of the base event, under adClick
                        // or adExposure, then notify mOnAdEventListener.
                        TheoneEvent theoneEvent = new TheoneEvent();
                        theoneEvent.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
                        if (mOnAdEventListener != null) {
                            mOnAdEventListener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.LogD("TorriVioSDK", "ks loadConfigFeedAd onAdShow--->");
                        TheoneEvent theoneEvent = new TheoneEvent();
                        theoneEvent.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);
                        if (mOnAdEventListener != null) {
                            mOnAdEventListener.onAdShow();
                        }
                    }

                    @Override
                    public void onDislikeClicked() {
                        // Dislike is forwarded as a close through onAdClose and sends no analytics
                        // event.
                        LogUtils.LogD("TorriVioSDK", "ks loadConfigFeedAd onDislikeClicked--->");
                        if (mOnAdEventListener != null) {
                            mOnAdEventListener.onAdClose();
                        }
                    }

                    // The download tip dialog callbacks do nothing.
                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                });
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }
        });
    }

    /**
     * Does nothing, so feedAd and container stay referenced.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup) {
        super.showAd(activity, viewGroup);
        // A null container returns before container is updated, so any earlier container is kept.
        if (viewGroup == null){
            LogUtils.LogD("TorriVioSDK", "ks showAd ad container is null--->");
            return;
        }
        container = viewGroup;
        // With no loaded ad, the container is stored but left untouched.
        if (feedAd == null) return;
        // Exceptions from getFeedView or from the view changes are caught, and showAd then
        // returns.
        try {
            View view = feedAd.getFeedView(viewGroup.getContext());
            if (mOnAdEventListener != null) {
                // onRenderSuccess is called before the null check, so the listener can receive a
                // null view.
                mOnAdEventListener.onRenderSuccess(view);
            }
            if (view != null) {
                // Old children are cleared so only this ad remains. The view is also taken from
                // any earlier parent, because adding a view that already has a parent throws.
                container.removeAllViews();
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // A null mAdSetting means no marquee. Otherwise getNativeMarquee chooses between
                // wrapping the view in a started MarqueeLayout and adding it directly.
                if (mAdSetting == null ? false : mAdSetting.getNativeMarquee()) {  //跑马灯
                    MarqueeLayout marqueeLayout = new MarqueeLayout(container.getContext());
                    marqueeLayout.addView(view);
                    marqueeLayout.startMarquee();
                    container.addView(marqueeLayout);
                } else {  //平铺
                    container.addView(view);
                }
            }
        } catch (Exception e) {
        }
    }
}
