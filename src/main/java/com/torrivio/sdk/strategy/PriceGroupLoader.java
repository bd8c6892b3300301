/*
 * Collects the results of every source in a placement group and picks one to deliver once all have
 * reported. addLoad stores each distinct load; when the stored count reaches the group's
 * configured source count, findTopPriceLoad walks the configured source order and returns the
 * first ready load whose posId matches. The winner's listener gets onAdLoaded; if none is ready,
 * the first stored load's listener gets onAdLoadFail(-1, ...). The list is cleared before either
 * callback.
 */
package com.torrivio.sdk.strategy;

import android.text.TextUtils;

import com.torrivio.sdk.data.config.ConfigOperation;
import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.utils.LogUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 价格分组加载器
 */
public class PriceGroupLoader {
    /**
     * Loads reported so far for the current group; emptied after a decision or by clearRequests().
     */
    private List<BaseSourceAdLoad> requestAdLoadList = new LinkedList<>(); //待请求列表

    /**
     * 添加广告请求类
     */
    public synchronized void addLoad(BaseSourceAdLoad baseSourceAdLoad) {
        // A load reported twice is counted once, so a duplicate cannot trigger an early decision.
        if (requestAdLoadList.contains(baseSourceAdLoad)) {
            return;
        }
        SourceBean sourceBean = baseSourceAdLoad.getSourceBean();
        String placementId = sourceBean.getPlacementId();
        String groupId = sourceBean.getGroupId();

        requestAdLoadList.add(baseSourceAdLoad);
        LogUtils.showLogE("TorriVioSDK", "loadAd--->  requestAdLoadList.size: " + requestAdLoadList.size() + " getGroupSourceCount: " + ConfigOperation.getGroupSourceSize(placementId, groupId));
        //还存在广告请求
        if (requestAdLoadList.size() < ConfigOperation.getGroupSourceSize(placementId, groupId)) {
            return;
        }

        //广告源加载完后，开始比价
        BaseSourceAdLoad topPriceAdLoad = findTopPriceLoad(requestAdLoadList, placementId, groupId);
        if (topPriceAdLoad != null) {
            LogUtils.showLogE("TorriVioSDK", "loadAdWithPrice---> topPriceAdLoad: " + topPriceAdLoad.getSourceBean());
            // Clearing before the callback leaves the list empty for whatever the listener does
            // next.
            clearRequests();
            topPriceAdLoad.mOnInnerAdRequestListener.onAdLoaded(topPriceAdLoad);
        } else {
            LogUtils.showLogE("TorriVioSDK", "loadAdWithPrice---> topSourceAdLoad is null");
            //所有广告源请求失败
            BaseSourceAdLoad topSourceAdLoad = requestAdLoadList.get(0);
            if (topSourceAdLoad != null) {
                clearRequests();
                topSourceAdLoad.mOnInnerAdRequestListener.onAdLoadFail(-1, "分组中所有广告源请求失败");
            }
        }
    }


    /**
     * 按分组配置顺序找出第一个已就绪的广告请求类
     */
    private BaseSourceAdLoad findTopPriceLoad(List<BaseSourceAdLoad> loadedList, String placementId, String groupId) {
        try {
            List<SourceBean> priceSortList = ConfigOperation.getGroupSourceList(placementId, groupId);
            // The outer loop follows the configured order, so that order sets priority, not
            // arrival order; a ready load whose posId is absent from the config is never picked.
            for (SourceBean sourceBean : priceSortList) {
                for (BaseSourceAdLoad adLoad : loadedList) {
                    if (adLoad.isAdReady()) {
                        if (TextUtils.equals(sourceBean.getPosId(), adLoad.getSourceBean().getPosId())) {
                            return adLoad;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 清除分组内请求
     */
    public void clearRequests() {
        if (requestAdLoadList != null) {
            requestAdLoadList.clear();
        }
    }

}
