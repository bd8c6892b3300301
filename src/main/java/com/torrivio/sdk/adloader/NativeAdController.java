/*
 * Requests and shows native ads. Only the "csj" platform gets a real PangleDrawAd loader, cached
 * per source id; the other three hooks use UnSupportAdLoad so that their sources fail and the
 * waterfall continues.
 */
package com.torrivio.sdk.adloader;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.UnSupportAdLoad;
import com.torrivio.sdk.source.pangle.PangleDrawAd;
import com.torrivio.sdk.utils.LogUtils;

public class NativeAdController extends BaseAdController {

    public NativeAdController(String id) {
        super(id);
    }

    @Override
    protected void requestCsjAd(SourceBean sourceBean) {
        // A loader of another type under the same sourceId is replaced rather than reused.
        BaseSourceAdLoad baseSourceAdLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(baseSourceAdLoad instanceof PangleDrawAd)) {
            baseSourceAdLoad = new PangleDrawAd();
            loadsBySourceId.put(sourceBean.getSourceId(), baseSourceAdLoad);
        }
        loadAd(baseSourceAdLoad, sourceBean);
    }

    @Override
    protected void requestCsjMAd(SourceBean sourceBean) {
        // gromore 广告不支持
        BaseSourceAdLoad baseSourceAdLoad = new UnSupportAdLoad();
        loadAd(baseSourceAdLoad, sourceBean);
    }

    @Override
    protected void requestGdtAd(SourceBean sourceBean) {
        // 优量汇不支持
        BaseSourceAdLoad baseSourceAdLoad = new UnSupportAdLoad();
        loadAd(baseSourceAdLoad, sourceBean);
    }

    @Override
    protected void requestKwAd(SourceBean sourceBean) {
        // 快手不支持
        BaseSourceAdLoad baseSourceAdLoad = new UnSupportAdLoad();
        loadAd(baseSourceAdLoad, sourceBean);
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        // Only a null activity is rejected here; a null container is passed through to the loader.
        if (activity == null) {
            LogUtils.showLogE("TorriVioSDK", " show nativeAd---> activity or expressContainer is null ");
            return;
        }
        this.activity = activity;
        if (currentLoad != null) {
            // innerAdEventListener logs the show and may start a preload, except for banner-style
            // sources.
            currentLoad.setOnAdEventListener(innerAdEventListener);
            currentLoad.showAd(activity, container);
        }
    }
}
