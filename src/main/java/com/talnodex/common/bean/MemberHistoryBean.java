/*
 * Gson model of the recharge history reply, nested as data, then datalist, then one DatalistBean
 * per record. code, price and createTime are all text as sent, so formatting or sums need parsing.
 */
package com.talnodex.common.bean;

import java.util.List;

/**
 * Membership recharge history page: {code, msg, data: {datalist: [...]}}.
 */
public class MemberHistoryBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null, not an empty list, when the reply has no datalist key.
         */
        private List<DatalistBean> datalist;

        public List<DatalistBean> getDatalist() {
            return datalist;
        }

        /**
         * Unlike the outer levels, records have setters, so their values can be changed after
         * parsing.
         */
        public static class DatalistBean {

            private String goodsName;
            private String price;
            private String createTime;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
