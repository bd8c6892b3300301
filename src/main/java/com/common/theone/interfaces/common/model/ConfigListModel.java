/*
 * Serializable entry of BaseConfigModel's adConfigs list: a display flag, remark, zone string and
 * ad type. adType is an int here, while AdInfoVoModel stores its adType as a String.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

public class ConfigListModel implements Serializable {
    /**
     * Primitive boolean, so an unset value reads as false.
     */
    private boolean display;
    private String remark;
    private String zone;
    private int adType;

    public boolean isDisplay() {
        return display;
    }

    public String getRemark() {
        return remark;
    }

    public String getZone() {
        return zone;
    }

    public int getAdType() {
        return adType;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }
}
