/*
 * Chooses the native unified (feed) ad loader for each source and attaches nativeUnifiedListener
 * to it before loading. The loader cached under the source id in loadsBySourceId is reused when it
 * has the class needed for that source kind; otherwise a new one replaces it. The chosen loader
 * then goes to loadAd. showAd has no body, so this class itself never displays an ad.
 */
package com.torrivio.sdk.adloader;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.pangle.PangleFeedAd;
import com.torrivio.sdk.source.gdt.GdtNativeUnifiedAd;
import com.torrivio.sdk.source.banner.NativeCustomAdProvider;
import com.torrivio.sdk.source.kuaishou.KsNativeUnifiedAd;

/**
 * 信息流广告
 */
public class NativeUnifiedAdHandler extends BaseAdController {

    public NativeUnifiedAdHandler(String placementId) {
        super(placementId);
    }


    /**
     * 穿山甲广告渲染
     */
    @Override
    protected void requestCsjAd(SourceBean sourceBean) {
        BaseSourceAdLoad sourceLoad = loadsBySourceId.get(sourceBean.getSourceId());
        // A null lookup fails instanceof, so the first request for a source id creates and caches
        // a PangleFeedAd.
        if (!(sourceLoad instanceof PangleFeedAd)) {
            sourceLoad = new PangleFeedAd();
            loadsBySourceId.put(sourceBean.getSourceId(), sourceLoad);
        }
        // The listener is set on every request, on a cached loader as well as a new one, before
        // loadAd starts, so callbacks from this load reach nativeUnifiedListener.
        sourceLoad.setOnNativeAdUnifiedListener(nativeUnifiedListener);
        loadAd(sourceLoad, sourceBean);
    }

    /**
     * 穿山甲聚合广告渲染
     */
    @Override
    protected void requestCsjMAd(SourceBean sourceBean) {
        BaseSourceAdLoad sourceLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(sourceLoad instanceof NativeCustomAdProvider)) {
            sourceLoad = new NativeCustomAdProvider();
            loadsBySourceId.put(sourceBean.getSourceId(), sourceLoad);
        }
        sourceLoad.setOnNativeAdUnifiedListener(nativeUnifiedListener);
        loadAd(sourceLoad, sourceBean);
    }

    /**
     * 优量汇广告渲染
     */
    @Override
    protected void requestGdtAd(SourceBean sourceBean) {
        BaseSourceAdLoad sourceLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(sourceLoad instanceof GdtNativeUnifiedAd)) {
            sourceLoad = new GdtNativeUnifiedAd();
            loadsBySourceId.put(sourceBean.getSourceId(), sourceLoad);
        }
        // The same ordering applies here: the listener is attached before loadAd, whether or not
        // the loader was just created.
        sourceLoad.setOnNativeAdUnifiedListener(nativeUnifiedListener);
        loadAd(sourceLoad, sourceBean);
    }

    @Override
    protected void requestKwAd(SourceBean sourceBean) {
        BaseSourceAdLoad sourceLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(sourceLoad instanceof KsNativeUnifiedAd)) {
            sourceLoad = new KsNativeUnifiedAd();
            loadsBySourceId.put(sourceBean.getSourceId(), sourceLoad);
        }
        sourceLoad.setOnNativeAdUnifiedListener(nativeUnifiedListener);
        loadAd(sourceLoad, sourceBean);
    }

    /**
     * Has no body: calling it stores no activity, touches no loader and shows nothing.
     */
    @Override
    public void showAd(final Activity activity, final ViewGroup expressContainer) {

    }

}
