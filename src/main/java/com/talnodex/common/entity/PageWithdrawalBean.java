/*
 * Wraps a list of records; each record holds its creation time, type and amount as read-only text.
 */
package com.talnodex.common.entity;

import java.util.List;

/**
 * A page of withdrawal records.
 */
public class PageWithdrawalBean {

    private List<DataBean> list;

    public List<DataBean> getList() {
        return list;
    }

    public static class DataBean {

        private String createTime;
        private String type;
        /**
         * The amount is text, so sums or comparisons need the caller to parse it first.
         */
        private String amount;

        public String getCreateTime() {
            return createTime;
        }

        public String getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }
    }
}
