/*
 * Loads banner-style sources for a native placement by picking one source loader per platform, and
 * shows whichever load is current. Each request method reuses the loader stored for that source id
 * when it has the expected type; otherwise it creates and stores one, then passes it with the bean
 * to the inherited loadAd. Kuaishou gets a placeholder load.
 */
package com.torrivio.sdk.adloader;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.UnSupportAdLoad;
import com.torrivio.sdk.source.pangle.PangleBannerAd;
import com.torrivio.sdk.source.banner.CsjmBannerLoad;
import com.torrivio.sdk.source.gdt.GdtBannerAdLoad;
import com.torrivio.sdk.utils.LogUtils;

/**
 * 信息流广告加载类
 */
public class NativeAdLoader extends BaseAdController {

    public NativeAdLoader(String placementId) {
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
        // instanceof is false for null too, so a missing entry, or one of another type, is
        // replaced and stored. For example, an id first loaded on the GDT path gets a new
        // PangleBannerAd here.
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
        LogUtils.showLogD("TorriVioSDK", "快手不支持banner");
        // A new UnSupportAdLoad is made each time and not stored in loadsBySourceId, yet the bean
        // still goes through loadAd.
        loadAd(new UnSupportAdLoad(), sourceBean);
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

        this.activity = activity;
        // With no current load, nothing is shown and no error is logged. The inner listener is
        // attached just before showing so that it is in place for the events showing fires.
        if (currentLoad != null) {
            currentLoad.setOnAdEventListener(innerAdEventListener);
            currentLoad.showAd(activity, container);
        }
    }
}
