/*
 * Maps an ad type string to its app key using the adInfoVos list of the cached BaseConfigModel. It
 * falls back to a default when the cache, the list or the entry is absent.
 */
package com.common.theone.interfaces.common.admodel;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.ACacheConstants;
import com.common.theone.interfaces.common.model.AdInfoVoModel;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.utils.cache.ACache;

/**
 * 读取缓存的配置中心广告位信息（adInfoVos：adType -> appKey）
 */
public class AdInfoVos {

    public static AdInfoVos getInstance() {
        return new AdInfoVos();
    }

    public String getAdInfoValue(String key) {
        // The one-argument form falls back to an empty string.
        return getAdInfoValue(key, "");
    }

    /**
     * 没有该 key 时返回 defaultValue
     */
    public String getAdInfoValue(String key, String defaultValue) {
        // Re-read from the cache file on every call.
        BaseConfigModel configModel = (BaseConfigModel) ACache.get(TheoneSDKApplication.getContext()).getAsObject(ACacheConstants.AD_CONFIG_MODEL);
        if (configModel != null && configModel.getAdInfoVos() != null) {
            for (AdInfoVoModel model : configModel.getAdInfoVos()) {
                // The first entry whose adType equals the key supplies the result; later entries
                // with the same type are never reached.
                if (key.equals(model.getAdType())) {
                    return model.getAppKey();
                }
            }
        }
        return defaultValue;
    }
}
