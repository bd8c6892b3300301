/*
 * Gson model read through getters; code is numeric here, unlike ChapterContentBean's text code,
 * and data is null when absent.
 */
package com.talnodex.common.bean;

/**
 * Reply of the pay call: {code: 0, msg, data: {orderInfo}}; orderInfo is the WeChat order as JSON
 * text.
 */
public class PayBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderInfo;

        public String getOrderInfo() {
            return orderInfo;
        }
    }
}
