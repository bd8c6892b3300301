/*
 * Plain data holder for a retry configuration: a single nested ConfigsBean carrying three string
 * fields, one per prefix, exposed through plain getters and setters with no parsing or validation.
 */
package com.torrivio.sdk.net.entity;

public class AdRetryConfigBean {

    private ConfigsBean configs;

    public ConfigsBean getConfigs() {
        return configs;
    }

    public void setConfigs(ConfigsBean configs) {
        this.configs = configs;
    }

    public static class ConfigsBean {

        /**
         * Each code list is kept as a single unparsed string, and nothing here splits it into
         * separate codes.
         */
        private String csj_retry_codes;
        private String gdt_retry_codes;
        private String kw_retry_codes;

        public String getCsj_retry_codes() {
            return csj_retry_codes;
        }

        public void setCsj_retry_codes(String csj_retry_codes) {
            this.csj_retry_codes = csj_retry_codes;
        }

        public String getGdt_retry_codes() {
            return gdt_retry_codes;
        }

        public void setGdt_retry_codes(String gdt_retry_codes) {
            this.gdt_retry_codes = gdt_retry_codes;
        }

        public String getKw_retry_codes() {
            return kw_retry_codes;
        }

        public void setKw_retry_codes(String kw_retry_codes) {
            this.kw_retry_codes = kw_retry_codes;
        }
    }

}
