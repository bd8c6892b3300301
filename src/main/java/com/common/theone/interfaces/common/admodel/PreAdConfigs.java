/*
 * Reads values from the cached pre-configuration result, which is stored as the whole ResultBean
 * rather than just its data, and returns the value of the first entry with a matching zone.
 */
package com.common.theone.interfaces.common.admodel;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.ACacheConstants;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.interfaces.common.model.BasePreConfigModel;
import com.common.theone.utils.cache.ACache;

/**
 * 读取缓存的广告预配置（preAdConfig.do 的返回，PreConfigFactory 缓存）
 */
public class PreAdConfigs {

    public static PreAdConfigs getInstance() {
        return new PreAdConfigs();
    }

    /**
     * 没有该 zone 时返回 defaultValue
     */
    public String getValue(String zone, String defaultValue) {
        // Only the raw ResultBean cast is checked at runtime; the generic type is erased.
        ResultBean<BasePreConfigModel> resultBean = (ResultBean<BasePreConfigModel>) ACache.get(TheoneSDKApplication.getContext()).getAsObject(ACacheConstants.AD_PRE_CONFIG_MODEL);
        // If the cache, its data or the list is null, the method falls through to defaultValue, as
        // it does for a zone with no entry.
        if (resultBean != null && resultBean.getData() != null && resultBean.getData().getPreAdConfigs() != null) {
            for (BasePreConfigModel.PreAdConfig config : resultBean.getData().getPreAdConfigs()) {
                if (zone.equals(config.getZone())) {
                    return config.getValue();
                }
            }
        }
        return defaultValue;
    }
}
