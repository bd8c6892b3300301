/*
 * Chooses the template-rendered native ad loader for each source and shows it inside a container
 * supplied by the caller. Each request method has one loader class per source kind. It reuses the
 * instance cached in loadsBySourceId under the source id when it is of that class, otherwise
 * creates and caches a new one, then hands it to loadAd. showAd later wires innerAdEventListener
 * onto currentLoad and shows it.
 */
package com.torrivio.sdk.adloader;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.pangle.NativeExpressSource;
import com.torrivio.sdk.source.gdt.GdtFullScreenAd;
import com.torrivio.sdk.source.banner.NativeAdSource;
import com.torrivio.sdk.source.kuaishou.KsFullScreenAd;
import com.torrivio.sdk.utils.LogUtils;

/**
 * 模板广告---模板渲染
 */
public class NativeAdHandler extends BaseAdController {

    public NativeAdHandler(String placementId) {
        super(placementId);
    }


    /**
     * 穿山甲广告渲染
     */
    @Override
    protected void requestCsjAd(SourceBean sourceBean) {
        BaseSourceAdLoad sourceLoad = loadsBySourceId.get(sourceBean.getSourceId());
        // A missing entry gives null, which fails instanceof, so the first request for an id
        // creates the loader; a cached loader of another class is overwritten.
        if (!(sourceLoad instanceof NativeExpressSource)) {
            sourceLoad = new NativeExpressSource();
            loadsBySourceId.put(sourceBean.getSourceId(), sourceLoad);
        }
        loadAd(sourceLoad, sourceBean);
    }

    /**
     * 穿山甲聚合广告渲染
     */
    @Override
    protected void requestCsjMAd(SourceBean sourceBean) {
        //获取gromore 广告单独处理
        BaseSourceAdLoad sourceLoad = loadsBySourceId.get(sourceBean.getSourceId());
        // Every request for this source kind uses NativeAdSource, whatever the source's gromore
        // type is.
        if (!(sourceLoad instanceof NativeAdSource)) {//Gromore模板
            sourceLoad = new NativeAdSource();
            loadsBySourceId.put(sourceBean.getSourceId(), sourceLoad);
        }
        loadAd(sourceLoad, sourceBean);
    }

    /**
     * 优量汇广告渲染
     */
    @Override
    protected void requestGdtAd(SourceBean sourceBean) {
        BaseSourceAdLoad sourceLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(sourceLoad instanceof GdtFullScreenAd)) {
            sourceLoad = new GdtFullScreenAd();
            loadsBySourceId.put(sourceBean.getSourceId(), sourceLoad);
        }
        loadAd(sourceLoad, sourceBean);
    }

    @Override
    protected void requestKwAd(SourceBean sourceBean) {
        BaseSourceAdLoad sourceLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(sourceLoad instanceof KsFullScreenAd)) {
            sourceLoad = new KsFullScreenAd();
            loadsBySourceId.put(sourceBean.getSourceId(), sourceLoad);
        }
        loadAd(sourceLoad, sourceBean);
    }

    @Override
    public void showAd(final Activity activity, final ViewGroup expressContainer) {
        // Only the activity is checked; expressContainer goes to the loader unchanged, even when
        // it is null.
        if (activity == null) {
            LogUtils.showLogE("TorriVioSDK", " show nativeAd---> activity or expressContainer is null ");
            return;
        }
        this.activity = activity;
        // Nothing is shown while no load has set currentLoad.
        if (currentLoad != null) {
            currentLoad.setOnAdEventListener(innerAdEventListener);
            currentLoad.showAd(activity, expressContainer);
        }
    }

}
