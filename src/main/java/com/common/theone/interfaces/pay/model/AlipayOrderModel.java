/*
 * Holds alipayResultJson and outTradeNo as plain string fields; CreateOrderModel pulls an instance
 * of this class out of the cached OrderModel's data.
 */
package com.common.theone.interfaces.pay.model;

import java.io.Serializable;

public class AlipayOrderModel implements Serializable {
    //支付宝的信息
    private String alipayResultJson;
    private String outTradeNo;

    public String getAlipayResultJson() {
        return alipayResultJson;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setAlipayResultJson(String alipayResultJson) {
        this.alipayResultJson = alipayResultJson;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
