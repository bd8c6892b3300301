/*
 * Holds an ad type, app key and remark as a serializable value; each setter trims its input and
 * keeps null as null, so "  banner " is stored as "banner".
 */
package com.talnodex.common.entity;

import java.io.Serializable;

public class AdInfoVo implements Serializable {
    private String adType;

    private String appKey;

    private String remark;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType == null ? null : adType.trim();
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey == null ? null : appKey.trim();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }

}
