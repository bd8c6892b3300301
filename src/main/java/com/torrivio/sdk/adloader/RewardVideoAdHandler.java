/*
 * Chooses the rewarded-video loader for each source, caches it per source id in loadsBySourceId
 * and loads it through loadAd. showAd then attaches the video listeners to currentLoad and plays
 * it. Three of the four source kinds use one loader class each, while requestGdtAd picks between
 * two by render type. A loader is recreated only when the cached one is absent or of another
 * class.
 */
package com.torrivio.sdk.adloader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.pangle.CsjRewardVideoAd;
import com.torrivio.sdk.source.gdt.GdtRewardVideoAd;
import com.torrivio.sdk.source.gdt.RewardVideoSource;
import com.torrivio.sdk.source.gromore.RewardVideoAd;
import com.torrivio.sdk.source.ks.KsRewardVideoAd;
import com.torrivio.sdk.utils.LogUtils;

/**
 * 激励视频
 */
public class RewardVideoAdHandler extends BaseAdController {

    public RewardVideoAdHandler(String placementId) {
        super(placementId);
    }

    @Override
    protected void requestCsjAd(SourceBean sourceBean) {
        BaseSourceAdLoad adSourceAdLoad = loadsBySourceId.get(sourceBean.getSourceId());
        // A null lookup fails instanceof, so the first request for a source id creates and caches
        // a CsjRewardVideoAd; later requests reuse it.
        if (!(adSourceAdLoad instanceof CsjRewardVideoAd)) {
            adSourceAdLoad = new CsjRewardVideoAd();
            loadsBySourceId.put(sourceBean.getSourceId(), adSourceAdLoad);
        }
        loadAd(adSourceAdLoad, sourceBean);

    }

    @Override
    protected void requestCsjMAd(SourceBean sourceBean) {
        BaseSourceAdLoad adSourceAdLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adSourceAdLoad instanceof RewardVideoAd)) {
            adSourceAdLoad = new RewardVideoAd();
            loadsBySourceId.put(sourceBean.getSourceId(), adSourceAdLoad);
        }
        loadAd(adSourceAdLoad, sourceBean);
    }

    @Override
    protected void requestGdtAd(SourceBean sourceBean) {
        BaseSourceAdLoad adSourceAdLoad = loadsBySourceId.get(sourceBean.getSourceId());
        String renderType = sourceBean.getRenderType();
        LogUtils.LogE("TorriVioSDK", "requestGdtAd rewardVideo----> renderType: " + renderType);
        // Render type "1" selects RewardVideoSource; any other value, including null, selects
        // GdtRewardVideoAd. Switching a source between these types replaces its cached loader.
        if (TextUtils.equals(renderType, "1")) {
            if (!(adSourceAdLoad instanceof RewardVideoSource)) {
                adSourceAdLoad = new RewardVideoSource();
                loadsBySourceId.put(sourceBean.getSourceId(), adSourceAdLoad);
            }
        } else {
            if (!(adSourceAdLoad instanceof GdtRewardVideoAd)) {
                adSourceAdLoad = new GdtRewardVideoAd();
                loadsBySourceId.put(sourceBean.getSourceId(), adSourceAdLoad);
            }
        }
        loadAd(adSourceAdLoad, sourceBean);
    }

    @Override
    protected void requestKwAd(SourceBean sourceBean) {
        BaseSourceAdLoad adSourceAdLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adSourceAdLoad instanceof KsRewardVideoAd)) {
            adSourceAdLoad = new KsRewardVideoAd();
            loadsBySourceId.put(sourceBean.getSourceId(), adSourceAdLoad);
        }
        loadAd(adSourceAdLoad, sourceBean);
    }

    @Override
    public void showAd(Activity activity, ViewGroup expressContainer) {
        // A null activity returns silently, with no log, and leaves the stored activity unchanged.
        if (activity == null) {
            return;
        }
        this.activity = activity;
        // Nothing plays while no load has set currentLoad.
        if (currentLoad != null) {
            // innerVideoAdListener and videoAgainAdListener are attached right before each show,
            // so the loader holds the controller's listeners when playback begins.
            currentLoad.setOnVideoAdListener(innerVideoAdListener);
            currentLoad.setOnVideoAgainAdListener(videoAgainAdListener);
            currentLoad.showAd(activity, expressContainer);
        }
    }


}
