/*
 * Looks up a recommendation entry by key in the BaseConfigModel that initSdk cached, reading the
 * cache file again on each call.
 */
package com.common.theone.interfaces.common.admodel;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.ACacheConstants;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.interfaces.common.model.RecommendListModel;
import com.common.theone.utils.cache.ACache;

/**
 * 读取缓存的配置中心推荐位（recommend：按 zone 查找）
 */
public class AdConfigRecommends {

    /**
     * Returns a new instance on every call; the class holds no state, so nothing is shared between
     * instances.
     */
    public static AdConfigRecommends getInstance() {
        return new AdConfigRecommends();
    }

    /**
     * 没有该 zone 时返回一个空的推荐位（不为 null）
     */
    public RecommendListModel getRecommendModel(String zone) {
        // Null when no config has been cached yet or the file cannot be read, and both cases fall
        // through to the empty model.
        BaseConfigModel configModel = (BaseConfigModel) ACache.get(TheoneSDKApplication.getContext()).getAsObject(ACacheConstants.AD_CONFIG_MODEL);
        if (configModel != null && configModel.getRecommend() != null) {
            for (RecommendListModel model : configModel.getRecommend()) {
                // The zone is compared with getKey, and the first match in list order wins.
                if (zone.equals(model.getKey())) {
                    return model;
                }
            }
        }
        return new RecommendListModel();
    }

    public boolean isRecommendDisplay(String zone) {
        // With no matching zone, this reads isDisplay of a new RecommendListModel, so that class's
        // default decides.
        return getRecommendModel(zone).isDisplay();
    }
}
