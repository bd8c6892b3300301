/*
 * Pairs an order's trade number with an integer payment status. Both are plain accessor properties
 * that default to null and 0.
 */
package com.ixmebex.pay.entity;

public class OperatorPayOrderRecord {

    private String outTradeNo;
    /**
     * An unset status is also 0, so it can't be told apart from a status of 0.
     */
    private int payStatus;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
