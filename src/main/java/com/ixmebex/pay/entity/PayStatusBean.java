/*
 * Gson-filled order status; it has only getters, so both values come from the reply.
 */
package com.ixmebex.pay.entity;

/**
 * 订单支付状态，data 为 0 表示已支付
 */
public class PayStatusBean {

    private int code;
    /**
     * Starts at -1 so a reply without data reads as not paid.
     */
    private int data = -1;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
