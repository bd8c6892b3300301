/*
 * Holds the result of a payment-info request: an order-info string, the trade number and a QR code
 * URL. All three are plain accessor properties that stay null until set.
 */
package com.ixmebex.pay.entity;

/**
 * 获取支付信息回调结果
 */

public class PayInfo {

    private String orderInfo;
    private String outTradeNo;
    private String qrCodeUrl;

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}
