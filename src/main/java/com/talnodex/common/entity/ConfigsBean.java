/*
 * Pairs a display flag for ads with an integer ad type. The only constructor takes both values, so
 * there is no no-argument form; the setters can change either afterwards.
 */
package com.talnodex.common.entity;

public class ConfigsBean {
        /**
         * 是否显示广告
         */
        private boolean display;
        /**
         * 广告类型
         */
        private int adType;


        public ConfigsBean(boolean display, int adType) {
            this.display = display;
            this.adType = adType;
        }

        public boolean isDisplay() {
            return display;
        }

        public void setDisplay(boolean display) {
            this.display = display;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }
}
