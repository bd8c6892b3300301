/*
 * Picks source loaders like the plain native loader, except that Kuaishou sources are loaded as
 * full-screen ads. Each request method keeps one loader per source id in loadsBySourceId,
 * replacing it only when it is missing or of another type, then hands it with the bean to the
 * inherited loadAd. showAd then shows the current load.
 */
package com.torrivio.sdk.adloader;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.pangle.PangleBannerAd;
import com.torrivio.sdk.source.banner.CsjmBannerLoad;
import com.torrivio.sdk.source.gdt.GdtBannerAdLoad;
import com.torrivio.sdk.source.kuaishou.KsFullScreenAd;
import com.torrivio.sdk.utils.LogUtils;

/**
 * 信息流广告加载类，快手使用全屏广告
 */
public class NativeLtAdLoader extends BaseAdController {
    public NativeLtAdLoader(String placementId) {
        super(placementId);
    }

    /**
     * 穿山甲
     *
     * @param sourceBean bean类
     */
    @Override
    protected void requestCsjAd(SourceBean sourceBean) {
        BaseSourceAdLoad load = loadsBySourceId.get(sourceBean.getSourceId());
        // Null fails instanceof, so the first request for a source creates its loader and later
        // requests reuse it.
        if (!(load instanceof PangleBannerAd)) {
            load = new PangleBannerAd();
            loadsBySourceId.put(sourceBean.getSourceId(), load);
        }
        loadAd(load, sourceBean);
    }

    /**
     * 穿山甲M
     *
     * @param sourceBean bean类
     */
    @Override
    protected void requestCsjMAd(SourceBean sourceBean) {
        BaseSourceAdLoad load = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(load instanceof CsjmBannerLoad)) {
            load = new CsjmBannerLoad();
            loadsBySourceId.put(sourceBean.getSourceId(), load);
        }
        loadAd(load, sourceBean);
    }

    /**
     * 广点通
     *
     * @param sourceBean bean类
     */
    @Override
    protected void requestGdtAd(SourceBean sourceBean) {
        BaseSourceAdLoad load = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(load instanceof GdtBannerAdLoad)) {
            load = new GdtBannerAdLoad();
            loadsBySourceId.put(sourceBean.getSourceId(), load);
        }
        loadAd(load, sourceBean);
    }

    /**
     * 快手广告
     *
     * @param sourceBean bean类
     */
    @Override
    protected void requestKwAd(SourceBean sourceBean) {
        BaseSourceAdLoad load = loadsBySourceId.get(sourceBean.getSourceId());
        // Cached like the other platforms, so repeat Kuaishou requests for one source reuse a
        // single KsFullScreenAd.
        if (!(load instanceof KsFullScreenAd)) {
            load = new KsFullScreenAd();
            loadsBySourceId.put(sourceBean.getSourceId(), load);
        }
        loadAd(load, sourceBean);
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd(Activity activity, ViewGroup container) {
        if (activity == null) {
            LogUtils.showLogE("TorriVioSDK", " show nativeAd---> activity is null ");
            return;
        }

        // The activity is kept on the controller before showing. Without a current load, the call
        // does nothing else.
        this.activity = activity;
        if (currentLoad != null) {
            currentLoad.setOnAdEventListener(innerAdEventListener);
            // The listener is attached before showAd so that events fired during showing reach it.
            currentLoad.showAd(activity, container);
        }
    }
}
