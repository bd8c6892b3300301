/*
 * Serializable holder of a string ad type, app key and remark; BaseConfigModel keeps a list of
 * these as adInfoVos.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

public class AdInfoVoModel implements Serializable {
    private String adType;
    private String appKey;
    private String remark;

    public String getAdType() {
        return adType;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getRemark() {
        return remark;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
