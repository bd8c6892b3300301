/*
 * Serializable list of zone and value pairs from the pre-configuration request, which PreAdConfigs
 * scans for the first matching zone. The nested PreAdConfig must stay Serializable too, or the
 * cached ResultBean cannot be written.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * 广告预配置：zone -> value 列表（如 private_url、user_agreement_url、index_private_txt）
 */
public class BasePreConfigModel implements Serializable {
    private List<PreAdConfig> preAdConfigs;

    public List<PreAdConfig> getPreAdConfigs() {
        return preAdConfigs;
    }

    public static class PreAdConfig implements Serializable {
        private String zone;
        private String value;

        public String getZone() {
            return zone;
        }

        public String getValue() {
            return value;
        }
    }
}
