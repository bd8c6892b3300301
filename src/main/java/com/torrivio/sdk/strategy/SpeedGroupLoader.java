/*
 * Delivers the first source in a placement group that reports a ready ad, and reports failure only
 * when every configured source has reported without one. onAdLoad records each distinct load; a
 * ready load sets hasLoadedAd and gets onAdLoaded, after which further reports are ignored until
 * clear(). If the number of reported loads reaches the group's configured source count with none
 * ready, the list is cleared and the last load's listener gets onAdLoadFail(-1, ...).
 */
package com.torrivio.sdk.strategy;

import com.torrivio.sdk.data.config.ConfigOperation;
import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.utils.LogUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 速度分组加载器
 */
public class SpeedGroupLoader {
    private List<BaseSourceAdLoad> requestAdList = new LinkedList<>();
    /**
     * Stays true after a success, because the success path does not reset it; only clear() does.
     */
    private boolean hasLoadedAd;//是否已加载广告

    public synchronized void onAdLoad(BaseSourceAdLoad adSourceLoad) {
        if (adSourceLoad == null) {
            return;
        }

        SourceBean sourceBean = adSourceLoad.getSourceBean();
        String placementId = sourceBean.getPlacementId();
        String groupId = sourceBean.getGroupId();
        int groupSourceSize = ConfigOperation.getGroupSourceSize(placementId, groupId);
        LogUtils.showLogE("TorriVioSDK", "showAdWithSpeed--->  requestAdList.size: " + requestAdList.size() + " getGroupSourceCount: " + groupSourceSize+" isAdReady: "+adSourceLoad.isAdReady()+ " isHaveAdLoad: "+hasLoadedAd
                +" posId: "+sourceBean.getPosId()+" platform: "+sourceBean.getPlatform());
        //已经加载过广告了，不再继续处理广告
        if (hasLoadedAd) {
            return;
        }

        if (requestAdList.contains(adSourceLoad)) {
            return;
        }

        requestAdList.add(adSourceLoad);

        //广告加载成功，结束所有广告源的加载
        if (adSourceLoad.isAdReady()) {
            hasLoadedAd = true;
            adSourceLoad.mOnInnerAdRequestListener.onAdLoaded(adSourceLoad);
            return;
        }

        //判断是否是分组中最后一个加载的
        if (requestAdList.size() >= ConfigOperation.getGroupSourceSize(placementId, groupId)) {
            clear();
            if (adSourceLoad != null) {
                adSourceLoad.mOnInnerAdRequestListener.onAdLoadFail(-1, "分组中所有广告源请求失败");
            }
            return;
        }
    }


    /**
     * 清除分组内请求
     */
    public void clear() {
        if (requestAdList != null) {
            requestAdList.clear();
        }
        hasLoadedAd = false;
    }
}
