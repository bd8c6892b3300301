/*
 * Lazily creates one shared instance behind getInstance, using a double-checked lock so concurrent
 * first calls create it only once. getImei returns whatever ConfigUtils.getMd5Udid() gives at call
 * time.
 */
package com.talnodex.common.bean;

import com.common.theone.utils.ConfigUtils;

public class IMEIBean {
    private static IMEIBean bean;
    private String imei;

    public static IMEIBean getInstance() {
        if (bean == null) {
            synchronized (IMEIBean.class) {
                if (bean == null) {
                    bean = new IMEIBean();
                }
            }
        }
        return bean;
    }

    public String getImei() {
        return ConfigUtils.getMd5Udid();
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
