/*
 * Serializable pair of network name and BSSID with setters only, so its values leave the object
 * only through serialization.
 */
package com.common.theone.model;

import java.io.Serializable;

/**
 * 扫描到的 wifi
 */
public class DeviceWifiLogModel implements Serializable {
    private String ssid;
    private String bssid;

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }
}
