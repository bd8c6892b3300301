/*
 * Routes each source ad load to a group strategy chosen by the group's rule code from config: code
 * 1 goes to a speed loader, while code 0 and any other code go to a price loader. Each loader is
 * created on first need and kept, so loads from successive dispatches collect in the same loader
 * until clear() empties both.
 */
package com.torrivio.sdk.strategy;

import com.torrivio.sdk.data.config.ConfigOperation;
import com.torrivio.sdk.source.BaseSourceAdLoad;

public class AdLoadDispatcher {
    private PriceGroupLoader priceGroupLoader;//价格分组
    private SpeedGroupLoader speedGroupLoader;//速度分组


    /**
     * 根据config策略，分发Ad加载
     */
    public void dispatch(BaseSourceAdLoad adLoad) {
        if (adLoad == null) {
            return;
        }
        // The rule is looked up per group id, so loads from different groups can reach different
        // loaders in the same dispatcher.
        int ruleCode = ConfigOperation.getRuleCode(adLoad.getSourceBean().getGroupId());
        switch (ruleCode) {
            case 0:
                if (priceGroupLoader == null) {
                    priceGroupLoader = new PriceGroupLoader();
                }
                priceGroupLoader.addLoad(adLoad);
                break;
            case 1:
                if (speedGroupLoader == null) {
                    speedGroupLoader = new SpeedGroupLoader();
                }
                speedGroupLoader.onAdLoad(adLoad);
                break;
            default:
                if (priceGroupLoader == null) {
                    priceGroupLoader = new PriceGroupLoader();
                }
                priceGroupLoader.addLoad(adLoad);
                break;
        }
    }


    /**
     * 清除所有分组内请求
     */
    public void clear() {
        if (speedGroupLoader != null) {
            speedGroupLoader.clear();
        }
        if (priceGroupLoader != null) {
            priceGroupLoader.clearRequests();
        }
    }
}
