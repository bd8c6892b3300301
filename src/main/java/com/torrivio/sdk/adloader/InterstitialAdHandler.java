/*
 * Picks, caches and shows the interstitial ad loader for each ad source of one placement. Each
 * request method looks up the loader cached under the source id in loadsBySourceId. It replaces
 * that loader when it is missing or of the wrong class for the source's render or gromore type,
 * then passes it with the source to loadAd. showAd later takes currentLoad, attaches the shared
 * event listeners and shows it without a container. Full-screen loaders report through a video
 * listener, which videoToAdEventListener turns into ordinary ad events.
 */
package com.torrivio.sdk.adloader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.pangle.FullScreenVideoSource;
import com.torrivio.sdk.source.pangle.InteractionExpressSource;
import com.torrivio.sdk.source.gdt.InterstitialMediaSource;
import com.torrivio.sdk.source.gdt.InterstitialSource;
import com.torrivio.sdk.source.banner.InterstitialAdSource;
import com.torrivio.sdk.source.banner.InterstitialFullAdSource;
import com.torrivio.sdk.source.kuaishou.KsExpressInterstitialAd;
import com.torrivio.sdk.source.kuaishou.KsFeedAdLoad;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;
import com.torrivio.sdk.utils.LogUtils;

/**
 * 插屏广告
 */
public class InterstitialAdHandler extends BaseAdController {

    public InterstitialAdHandler(String placementId) {
        super(placementId);
    }

    @Override
    protected void requestCsjAd(SourceBean sourceBean) {
        // A missing entry gives null, which fails both instanceof checks below, so the first
        // request for a source id always creates and caches a new loader.
        BaseSourceAdLoad adSourceAdLoad = loadsBySourceId.get(sourceBean.getSourceId());
        String renderType = sourceBean.getRenderType();
        LogUtils.LogD("TorriVioSDK", "requestCsjAd interstitial---> renderType: " + renderType);
        // Only render type "1" selects the full-screen loader; any other value, including null,
        // takes the express branch. Example: a source first sent with "1" caches a
        // FullScreenVideoSource; if it later arrives with "2", that loader is not an
        // InteractionExpressSource, so a new one overwrites it in the map.
        if (TextUtils.equals(renderType, "1")) {
            if (!(adSourceAdLoad instanceof FullScreenVideoSource)) {//插屏全屏
                adSourceAdLoad = new FullScreenVideoSource();
                loadsBySourceId.put(sourceBean.getSourceId(), adSourceAdLoad);
            }
        } else {
            if (!(adSourceAdLoad instanceof InteractionExpressSource)) {
                adSourceAdLoad = new InteractionExpressSource();//插屏
                loadsBySourceId.put(sourceBean.getSourceId(), adSourceAdLoad);
            }
        }
        loadAd(adSourceAdLoad, sourceBean);
    }

    @Override
    protected void requestCsjMAd(SourceBean sourceBean) {
        String gromoreType = sourceBean.getGromoreType();
        LogUtils.LogE("TorriVioSDK", "requestCsjMAd interstitial----> gromoreType: " + gromoreType);
        BaseSourceAdLoad adSourceAdLoad = loadsBySourceId.get(sourceBean.getSourceId());
        // The key value is reversed compared with the other sources: gromore type "0" selects the
        // full-screen loader, and any other value, including null, selects the plain interstitial
        // one.
        if (TextUtils.equals(gromoreType, "0")) {
            if (!(adSourceAdLoad instanceof InterstitialFullAdSource)) {//插屏全屏
                adSourceAdLoad = new InterstitialFullAdSource();
                loadsBySourceId.put(sourceBean.getSourceId(), adSourceAdLoad);
            }
        } else {
            if (!(adSourceAdLoad instanceof InterstitialAdSource)) {//插屏
                adSourceAdLoad = new InterstitialAdSource();
                loadsBySourceId.put(sourceBean.getSourceId(), adSourceAdLoad);
            }
        }
        loadAd(adSourceAdLoad, sourceBean);
    }

    @Override
    protected void requestGdtAd(SourceBean sourceBean) {
        BaseSourceAdLoad adSourceAdLoad = loadsBySourceId.get(sourceBean.getSourceId());
        String renderType = sourceBean.getRenderType();
        LogUtils.LogE("TorriVioSDK", "requestGdtAd interstitial----> renderType: " + renderType);
        // Render type "1" picks InterstitialSource and anything else InterstitialMediaSource; the
        // cached loader is swapped only when it has the other class.
        if (TextUtils.equals(renderType, "1")) {
            if (!(adSourceAdLoad instanceof InterstitialSource)) {//全屏
                adSourceAdLoad = new InterstitialSource();
                loadsBySourceId.put(sourceBean.getSourceId(), adSourceAdLoad);
            }
        } else {
            if (!(adSourceAdLoad instanceof InterstitialMediaSource)) {//插屏
                adSourceAdLoad = new InterstitialMediaSource();
                loadsBySourceId.put(sourceBean.getSourceId(), adSourceAdLoad);
            }
        }
        loadAd(adSourceAdLoad, sourceBean);
    }

    @Override
    protected void requestKwAd(SourceBean sourceBean) {
        BaseSourceAdLoad adSourceAdLoad = loadsBySourceId.get(sourceBean.getSourceId());
        String renderType = sourceBean.getRenderType();
        LogUtils.LogE("TorriVioSDK", "requestKsAd interstitial----> renderType: " + renderType);
        // The same rule applies here: "1" gives KsExpressInterstitialAd, any other value
        // KsFeedAdLoad, and a matching cached loader is reused.
        if (TextUtils.equals(renderType, "1")) {
            if (!(adSourceAdLoad instanceof KsExpressInterstitialAd)) {//全屏
                adSourceAdLoad = new KsExpressInterstitialAd();
                loadsBySourceId.put(sourceBean.getSourceId(), adSourceAdLoad);
            }
        } else {
            if (!(adSourceAdLoad instanceof KsFeedAdLoad)) {//插屏
                adSourceAdLoad = new KsFeedAdLoad();
                loadsBySourceId.put(sourceBean.getSourceId(), adSourceAdLoad);
            }
        }
        loadAd(adSourceAdLoad, sourceBean);
    }

    /**
     * 全屏类插屏广告源只回调视频监听，这里转给插屏的广告事件监听
     */
    private OnVideoAdListener videoToAdEventListener = new OnVideoAdListener() {
        // Load results from the video channel are dropped; only show, click and close are passed
        // on to innerAdEventListener.
        @Override
        public void onAdShowLoadFail(int code, String message) {
        }

        @Override
        public void onAdShowLoaded() {
        }

        @Override
        public void onAdShow() {
            innerAdEventListener.onAdShow();
        }

        @Override
        public void onAdClick() {
            innerAdEventListener.onAdClick();
        }

        @Override
        public void onAdClose() {
            innerAdEventListener.onAdClose();
        }

        // Skip, error, reward and completion callbacks are not forwarded, so interstitial
        // listeners never see them.
        @Override
        public void onSkippedVideo() {
        }

        @Override
        public void onVideoError() {
        }

        @Override
        public void onRewardVerify(boolean rewardVerify) {
        }

        @Override
        public void onVideoComplete() {
        }
    };

    @Override
    public void showAd(final Activity activity, final ViewGroup expressContainer) {
        // Without an activity nothing is stored or shown; the container is not checked because
        // this handler never passes it on.
        if (activity == null) {
            LogUtils.showLogE("TorriVioSDK", " show nativeAd---> activity or expressContainer is null ");
            return;
        }
        // Stored on the controller before showing, replacing any earlier activity.
        this.activity = activity;
        // When no load has set currentLoad yet, the call ends here without showing anything.
        if (currentLoad != null) {
            // Both listeners are attached on every show, so whichever callback style the loader
            // uses still reaches innerAdEventListener.
            currentLoad.setOnAdEventListener(innerAdEventListener);
            currentLoad.setOnVideoAdListener(videoToAdEventListener);
            // Interstitials are shown without a host view, so null is passed as the container.
            currentLoad.showAd(activity, null);

        }
    }

}
