/*
 * Requests and shows interstitial full-screen ads. Only the "csjm" platform gets a real loader,
 * which is reused per source id. The other platforms go through UnSupportAdLoad, which reports
 * failure so the base waterfall moves to the next group.
 */
package com.torrivio.sdk.adloader;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.UnSupportAdLoad;
import com.torrivio.sdk.source.banner.InterstitialFullAdSource;
import com.torrivio.sdk.utils.LogUtils;

/**
 * 插屏广告请求控制器
 */
public class InterstitialAdController extends BaseAdController {

    public InterstitialAdController(String placementId) {
        super(placementId);
    }

    @Override
    protected void requestCsjAd(SourceBean sourceBean) {
        // 插全屏不支持穿山甲普通广告
        LogUtils.LogE("TorriVioSDK","插全屏只支持穿山甲gromore类型广告");
        loadAd(new UnSupportAdLoad(), sourceBean);
    }

    /**
     * The loader cached for this sourceId is reused only if it already has the right type;
     * otherwise a new InterstitialFullAdSource replaces it in loadsBySourceId.
     */
    @Override
    protected void requestCsjMAd(SourceBean sourceBean) {
        //插全屏广告
        BaseSourceAdLoad baseSourceAdLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(baseSourceAdLoad instanceof InterstitialFullAdSource)) {
            baseSourceAdLoad = new InterstitialFullAdSource();
            loadsBySourceId.put(sourceBean.getSourceId(), baseSourceAdLoad);
        }
        loadAd(baseSourceAdLoad, sourceBean);
    }

    @Override
    protected void requestGdtAd(SourceBean sourceBean) {
        // 插全屏不支持优量汇广告
        LogUtils.LogE("TorriVioSDK","插全屏只支持穿山甲gromore类型广告");
        loadAd(new UnSupportAdLoad(), sourceBean);
    }

    @Override
    protected void requestKwAd(SourceBean sourceBean) {
        // 插全屏不支持快手广告
        LogUtils.LogE("TorriVioSDK","插全屏只支持穿山甲gromore类型广告");
        loadAd(new UnSupportAdLoad(), sourceBean);
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        // A finishing or destroyed activity makes the show a no-op, and currentLoad stays
        // untouched.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.activity = activity;
        if (currentLoad != null) {
            // Attaching innerVideoAdListener before showing means the show is logged and may start
            // a preload.
            currentLoad.setOnVideoAdListener(innerVideoAdListener);
            currentLoad.showAd(activity, container);
        }
    }
}
