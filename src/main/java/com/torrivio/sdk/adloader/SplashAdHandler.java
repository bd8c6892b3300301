/*
 * Chooses the splash ad loader for each source, caches it under the source id in loadsBySourceId
 * and loads it via loadAd. showAd then binds innerSplashAdEventListener to currentLoad and shows
 * it in the given container. Each source kind maps to exactly one loader class, and a cached
 * loader is reused only when it already has that class.
 */
package com.torrivio.sdk.adloader;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.pangle.CsjSplashAdapter;
import com.torrivio.sdk.source.gdt.GdtSplashAd;
import com.torrivio.sdk.source.gromore.SplashAd;
import com.torrivio.sdk.source.ks.KsSplashAd;
import com.torrivio.sdk.utils.LogUtils;

/**
 * 开屏广告
 */
public class SplashAdHandler extends BaseAdController {

    public SplashAdHandler(String placementId) {
        super(placementId);
    }

    @Override
    protected void requestCsjAd(SourceBean sourceBean) {
        BaseSourceAdLoad adSourceAdLoad = loadsBySourceId.get(sourceBean.getSourceId());
        // A null lookup fails instanceof, so the first request for a source id creates and caches
        // a CsjSplashAdapter; a loader of another class is overwritten.
        if (!(adSourceAdLoad instanceof CsjSplashAdapter)) {
            adSourceAdLoad = new CsjSplashAdapter();
            loadsBySourceId.put(sourceBean.getSourceId(), adSourceAdLoad);
        }
        loadAd(adSourceAdLoad, sourceBean);
    }

    @Override
    protected void requestCsjMAd(SourceBean sourceBean) {
        BaseSourceAdLoad adSourceAdLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adSourceAdLoad instanceof SplashAd)) {
            adSourceAdLoad = new SplashAd();
            loadsBySourceId.put(sourceBean.getSourceId(), adSourceAdLoad);
        }
        loadAd(adSourceAdLoad, sourceBean);
    }

    @Override
    protected void requestGdtAd(SourceBean sourceBean) {
        BaseSourceAdLoad adSourceAdLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adSourceAdLoad instanceof GdtSplashAd)) {
            adSourceAdLoad = new GdtSplashAd();
            loadsBySourceId.put(sourceBean.getSourceId(), adSourceAdLoad);
        }
        loadAd(adSourceAdLoad, sourceBean);
    }

    @Override
    protected void requestKwAd(SourceBean sourceBean) {
        BaseSourceAdLoad adSourceAdLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adSourceAdLoad instanceof KsSplashAd)) {
            adSourceAdLoad = new KsSplashAd();
            loadsBySourceId.put(sourceBean.getSourceId(), adSourceAdLoad);
        }
        loadAd(adSourceAdLoad, sourceBean);

    }

    @Override
    public void showAd(Activity activity, ViewGroup expressContainer) {
        // Unlike the other handlers, the splash handler requires a container, so a missing
        // activity or container aborts with an error log before anything is stored.
        if (activity == null || expressContainer == null) {
            LogUtils.showLogE("TorriVioSDK", " showAd---> activity or expressContainer is null ");
            return;
        }
        this.activity = activity;
        // When no load has set currentLoad, the call ends without showing.
        if (currentLoad != null) {
            // The splash listener is bound right before showing, so the loader reports to
            // innerSplashAdEventListener from the start of display.
            currentLoad.setOnSplashAdEventListener(innerSplashAdEventListener);
            currentLoad.showAd(activity, expressContainer);
        }
    }

}
