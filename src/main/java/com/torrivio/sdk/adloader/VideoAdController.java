/*
 * Requests and shows full-screen and interstitial full-screen video ads. Each platform hook picks
 * a loader class, partly from bean fields, and caches it in loadsBySourceId by source id. A cached
 * loader is reused only if it already has the chosen class. showAd attaches innerVideoAdListener,
 * so each show is logged and may start a preload.
 */
package com.torrivio.sdk.adloader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.banner.FullVideoAdSource;
import com.torrivio.sdk.source.banner.InterstitialFullAdSource;
import com.torrivio.sdk.source.gdt.FullScreenSource;
import com.torrivio.sdk.source.gdt.GdtFullScreenAdLoad;
import com.torrivio.sdk.source.kuaishou.KsFullScreenVideoAdLoad;
import com.torrivio.sdk.source.pangle.FullScreenVideoSource;
import com.torrivio.sdk.utils.LogUtils;

/**
 * 视频广告控制器，提供全屏视频、插全屏视频的请求
 */
public class VideoAdController extends BaseAdController {

    public VideoAdController(String placementId) {
        super(placementId);
    }

    @Override
    protected void requestCsjAd(SourceBean sourceBean) {
        BaseSourceAdLoad baseSourceAdLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(baseSourceAdLoad instanceof FullScreenVideoSource)) {
            baseSourceAdLoad = new FullScreenVideoSource();
            loadsBySourceId.put(sourceBean.getSourceId(), baseSourceAdLoad);
        }
        loadAd(baseSourceAdLoad, sourceBean);
    }

    @Override
    protected void requestCsjMAd(SourceBean sourceBean) {
        // gromoreType "0" selects the interstitial full-screen loader; any other value, null
        // included, selects the full-screen video loader. If the type changes for the same
        // sourceId, the cached loader is replaced.
        String gromoreType = sourceBean.getGromoreType();
        LogUtils.LogE("TorriVioSDK", "requestCsjMAd interstitial----> gromoreType: " + gromoreType);
        BaseSourceAdLoad baseSourceAdLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (TextUtils.equals(gromoreType, "0")) {
            // 插全屏广告
            if (!(baseSourceAdLoad instanceof InterstitialFullAdSource)) {
                baseSourceAdLoad = new InterstitialFullAdSource();
                loadsBySourceId.put(sourceBean.getSourceId(), baseSourceAdLoad);
            }
        } else {
            // 全屏广告
            if (!(baseSourceAdLoad instanceof FullVideoAdSource)) {
                baseSourceAdLoad = new FullVideoAdSource();
                loadsBySourceId.put(sourceBean.getSourceId(), baseSourceAdLoad);
            }
        }
        loadAd(baseSourceAdLoad, sourceBean);
    }

    @Override
    protected void requestGdtAd(SourceBean sourceBean) {
        BaseSourceAdLoad baseSourceAdLoad = loadsBySourceId.get(sourceBean.getSourceId());
        // renderType "1" selects GdtFullScreenAdLoad, and any other value, null included, selects
        // FullScreenSource. As with gromoreType, a mismatch replaces the cached loader.
        String renderType = sourceBean.getRenderType();
        LogUtils.LogE("TorriVioSDK", "requestGdtAd fullscreen ad----> renderType: " + renderType);
        if (TextUtils.equals(renderType, "1")) {
            if (!(baseSourceAdLoad instanceof GdtFullScreenAdLoad)) {
                baseSourceAdLoad = new GdtFullScreenAdLoad();
                loadsBySourceId.put(sourceBean.getSourceId(), baseSourceAdLoad);
            }
        } else {
            if (!(baseSourceAdLoad instanceof FullScreenSource)) {
                baseSourceAdLoad = new FullScreenSource();
                loadsBySourceId.put(sourceBean.getSourceId(), baseSourceAdLoad);
            }
        }
        loadAd(baseSourceAdLoad, sourceBean);
    }

    @Override
    protected void requestKwAd(SourceBean sourceBean) {
        BaseSourceAdLoad baseSourceAdLoad = loadsBySourceId.get(sourceBean.getSourceId());
        // Kuaishou sources always use KsFullScreenVideoAdLoad, created once per sourceId.
        if (!(baseSourceAdLoad instanceof KsFullScreenVideoAdLoad)) {
            baseSourceAdLoad = new KsFullScreenVideoAdLoad();
            loadsBySourceId.put(sourceBean.getSourceId(), baseSourceAdLoad);
        }
        loadAd(baseSourceAdLoad, sourceBean);
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        // A dead activity leaves currentLoad untouched, so the ad can still be shown later with a
        // live one.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.activity = activity;
        if (currentLoad != null) {
            // The listener must be set before showAd so that the first show event reaches the base
            // class's logging and preload logic.
            currentLoad.setOnVideoAdListener(innerVideoAdListener);
            currentLoad.showAd(activity, container);
        }
    }

}
