/*
 * Loads one Kuaishou splash ad through KsAdSDK, then places its view in a container and tells the
 * splash listener about clicks, show errors, exposure, skips, ticks and time-over. requestAd must
 * run first: its load callback builds splashView and only then reports onAdLoaded, and showAd then
 * attaches that view. Each step also reports an analytics event copied from the shared base event.
 * Once the ad starts showing, a countdown of the configured skip time ticks every 100 ms. Either
 * the countdown's finish or the SDK's show-end, whichever comes first, triggers the single
 * onAdTimeOver.
 */
package com.torrivio.sdk.source.ks;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.source.kuaishou.KsBaseAdLoad;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.utils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public class KsSplashAd extends KsBaseAdLoad<KsSplashAd> {

    /**
     * Makes onAdTimeOver fire at most once per showing. Suppose the timer finishes first: it sets
     * this to true, so a later onAdShowEnd sends nothing. onAdShowStart clears it again.
     */
    private boolean timeOverNotified = false;
    /**
     * Set only in onSplashScreenAdLoad. It stays null after a failed or empty load, so showAd then
     * logs an error and attaches nothing.
     */
    private View splashView;
    /**
     * Only one countdown is live at a time, because startCountDown cancels the previous one before
     * replacing it.
     */
    private CountDownTimer countDownTimer;
    private ViewGroup container;

    @Override
    public void destroy() {
        // Cancelling the timer stops any further onAdTick or onAdTimeOver from the countdown. The
        // view and the listeners are left as they are.
        cancelCountDown();
    }

    @Override
    public void requestAd(final Activity activity) {
        // A null activity returns silently, and no listener is told.
        if (activity == null) {
            return;
        }
        init(activity);
        // When this check fails, no request event is sent and neither onAdLoaded nor onAdLoadFail
        // is called.
        if (!isNeedRequestAd()) {
            return;
        }

        // These tags go on the shared base event, so every later event copied from it carries
        // them: error, success, click, exposure and close.
        mBaseTheoneEvent.putEnum("source", "kw");
        mBaseTheoneEvent.putEnum("style", "splash");
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        // The status is set on the copy, not the base event, so click and exposure events do not
        // inherit "request".
        theoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);

        KsScene scene = new KsScene.Builder(parsePosId(mSourceBean.getPosId())).build();
        // Fails synchronously with code -1 before any request is made. Every other outcome arrives
        // later through the callbacks below.
        if (KsAdSDK.getLoadManager() == null) {
            if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoadFail(-1, "ks load manager is null");
            return;
        }

        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.LogD("TorriVioSDK", "kw loadSplashScreenAd onError--->code: " + i + " msg: " + s);

                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                // Packs the code and message into one value: code 5 with message "no fill" becomes
                // "5,no fill".
                theoneEvent.putEnum("status_error", i + "," + s);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);

                // Reads the field once, so the null check and the call use the same listener.
                OnAdRequestListener baseListener = mBaseOnAdRequestListener;
                if (baseListener != null) {
                    baseListener.onAdLoadFail(i, s);
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                LogUtils.LogD("TorriVioSDK", "kw onSplashScreenAdLoad --->onRequestResult：" + adNumber);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                LogUtils.LogD("TorriVioSDK", "kw onSplashScreenAdLoad --->");
                // A null ad ends the request without onAdLoaded or onAdLoadFail.
                if (ksSplashScreenAd == null) {
                    return;
                }
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                theoneEvent.putEnum("status", "success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);

                // The view is built now, with the activity given to requestAd, and kept for
                // showAd.
                splashView = ksSplashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.LogD("TorriVioSDK", "kw onSplashScreenAdLoad onAdClicked--->");
                        TheoneEvent theoneEvent = new TheoneEvent();
                        theoneEvent.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);

                        if (mOnSplashAdEventListener != null) {
                            mOnSplashAdEventListener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdShowError(int i, String s) {
                        LogUtils.LogD("TorriVioSDK", "kw onSplashScreenAdLoad onAdShowError---> code: " + i + " msg: " + s);
                        if (mOnSplashAdEventListener != null) {
                            mOnSplashAdEventListener.onAdShowLoadFail(i, s);
                        }
                    }

                    @Override
                    public void onAdShowStart() {
                        LogUtils.LogD("TorriVioSDK", "kw onSplashScreenAdLoad onAdShowStart---> ");

                        TheoneEvent theoneEvent = new TheoneEvent();
                        theoneEvent.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);

                        if (mOnSplashAdEventListener != null) {
                            mOnSplashAdEventListener.onAdShow();
                        }

                        // The flag is cleared before the timer starts, so each new showing can
                        // report time-over again.
                        timeOverNotified = false;
                        startCountDown();
                    }

                    @Override
                    public void onAdShowEnd() {
                        LogUtils.LogD("TorriVioSDK", "kw onSplashScreenAdLoad onAdShowEnd---> ");
                        // The SDK's own end of show acts as a second route to time-over. The flag
                        // stops a duplicate when the countdown has already reported it.
                        if (mOnSplashAdEventListener != null && !timeOverNotified) {
                            mOnSplashAdEventListener.onAdTimeOver();
                            timeOverNotified = true;
                        }
                    }

                    // Download-tip dialog events are ignored.
                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {

                    }

                    @Override
                    public void onSkippedAd() {
                        LogUtils.LogD("TorriVioSDK", "kw onSplashScreenAdLoad onSkippedAd---> ");

                        TheoneEvent theoneEvent = new TheoneEvent();
                        theoneEvent.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", theoneEvent);

                        if (mOnSplashAdEventListener != null) {
                            mOnSplashAdEventListener.onAdClose();
                        }
                        // Skipping reports a close, not a time-over, and stops the timer.
                        cancelCountDown();
                    }
                });

                // onAdLoaded comes only after splashView is set, so a showAd made after this
                // callback finds the view.
                OnAdRequestListener baseListener = mBaseOnAdRequestListener;
                if (baseListener != null) {
                    baseListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        super.showAd(activity, container);
        this.container = container;
        // The container is stored even when null; a null one is then logged and nothing is shown.
        if (container == null) {
            LogUtils.showLogE("TorriVioSDK", "kw showSplashAd ad container is null--->");
            return;
        }
        if (splashView == null) {
            LogUtils.showLogE("TorriVioSDK", "kw showSplashAd ad mView is null--->");
            return;
        }
        // Clearing the container first leaves the splash view as its only child. Showing again in
        // the same container also detaches the view before it is re-added. Android's addView
        // throws if the view still has a parent elsewhere, so a second, different container would
        // throw.
        container.removeAllViews();
        container.addView(splashView);
    }

    private void cancelCountDown() {
        // The timer runs whatever the setting says, so a skip or destroy always stops it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void startCountDown() {
        // Without a setting no countdown runs, so onAdTick never fires and time-over can come only
        // from onAdShowEnd.
        if (mAdSetting == null) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // CountDownTimer reads this as milliseconds. A skip time of 5000 ticks about every 100 ms
        // for 5 seconds, then finishes. A value of 0 or less finishes as soon as it starts, so
        // time-over follows onAdShow at once.
        int skipTime = mAdSetting.getSkipTime();
        int countDownTick = 100;
        countDownTimer = new CountDownTimer(skipTime, countDownTick) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.showLogD("TorriVioSDK", "kw showSplashAd onTick --->" + millisUntilFinished);
                if (mOnSplashAdEventListener != null) {
                    // Passes the remaining time through as milliseconds.
                    mOnSplashAdEventListener.onAdTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                LogUtils.showLogD("TorriVioSDK", "kw showSplashAd onFinish --->");
                // Shares the flag with onAdShowEnd, so only the first of the two notifies.
                if (mOnSplashAdEventListener != null && !timeOverNotified) {
                    mOnSplashAdEventListener.onAdTimeOver();
                    timeOverNotified = true;
                }
            }
        };
        countDownTimer.start();
    }

}
