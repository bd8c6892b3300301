/*
 * Reads a ResultBean of VipConfigModel that ACache stores under "vipConfig" and exposes its data
 * only when the result is non-null with code 0. Each getInstance call returns a new object that
 * holds no state.
 */
package com.common.theone.interfaces.pay.model;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.utils.cache.ACache;

/**
 * Vip配置 缓存
 */
public class VipConfig {

    public static VipConfig getInstance() {
        return new VipConfig();
    }

    public ResultBean<VipConfigModel> getResultBean() {
        ACache aCache = ACache.get(TheoneSDKApplication.getContext());
        return (ResultBean<VipConfigModel>) aCache.getAsObject("vipConfig");
    }

    public VipConfigModel getVipConfigModel() {
        if (hasVipConfigModel()) {
            return getResultBean().getData();
        }
        // Null covers both an empty cache and a cached result with a non-zero code such as 1; the
        // cache is read once here in hasVipConfigModel and again in getResultBean.
        return null;
    }

    public boolean hasVipConfigModel() {
        ResultBean resultBean = getResultBean();
        if (resultBean != null && resultBean.getCode() == 0) {
            return true;
        }
        return false;
    }
}
