/*
 * Wraps a list of goods; each item exposes its id, name and price as text and a recommend flag.
 */
package com.talnodex.common.entity;

import java.util.List;

/**
 * Membership goods: {code, msg, data: [{id, name, price, recommend}]}.
 */
public class MarketingBean {

    private List<MarketingBeanInfo> data;

    public List<MarketingBeanInfo> getData() {
        return data;
    }

    public static class MarketingBeanInfo {

        private String id;
        private String name;
        /**
         * The price stays a string, so any arithmetic needs the caller to parse it first.
         */
        private String price;
        private boolean recommend;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public boolean isRecommend() {
            return recommend;
        }

        /**
         * The only setter, letting a screen mark or unmark an item as recommended after parsing.
         */
        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }
    }
}
