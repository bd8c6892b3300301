/*
 * Answers per-zone ad switches and ad types from the cached config-centre BaseConfigModel. Every
 * public query goes through getConfig, which reads the cache and scans adConfigs for the first
 * entry whose zone equals the given one. A missing cache, list or zone all give null there, and
 * the public methods turn that null into their defaults.
 */
package com.common.theone.interfaces.common.admodel;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.ACacheConstants;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.interfaces.common.model.ConfigListModel;
import com.common.theone.utils.cache.ACache;

/**
 * 读取缓存的配置中心广告开关（adConfigs：zone -> display / adType）
 */
public class AdConfigs {

    public static AdConfigs getInstance() {
        return new AdConfigs();
    }

    public boolean isAdConfigsDisplay(String zone) {
        // Defaults to false, so a zone stays hidden until a cached config says otherwise.
        return isAdConfigsDisplay(zone, false);
    }

    /**
     * 没有该 zone 的配置时返回 defaultValue
     */
    public boolean isAdConfigsDisplay(String zone, boolean defaultValue) {
        ConfigListModel model = getConfig(zone);
        return model == null ? defaultValue : model.isDisplay();
    }

    /**
     * 没有该 zone 的配置时返回 0
     */
    public int getAdConfigsType(String zone) {
        ConfigListModel model = getConfig(zone);
        // A config whose adType is 0 cannot be told apart from a missing config here.
        return model == null ? 0 : model.getAdType();
    }

    private ConfigListModel getConfig(String zone) {
        // Read from disk on every call with nothing kept in memory, so a newer initSdk result is
        // seen at once.
        BaseConfigModel configModel = (BaseConfigModel) ACache.get(TheoneSDKApplication.getContext()).getAsObject(ACacheConstants.AD_CONFIG_MODEL);
        if (configModel == null || configModel.getAdConfigs() == null) {
            return null;
        }
        for (ConfigListModel model : configModel.getAdConfigs()) {
            if (zone.equals(model.getZone())) {
                return model;
            }
        }
        return null;
    }
}
