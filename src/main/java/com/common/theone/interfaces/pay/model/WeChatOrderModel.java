/*
 * Holds six String fields (wxNonceStr, wxOutTradeNo, wxPaternerId, wxPrepayId, wxSign and
 * wxTimeStamp), read and written through plain accessors. CreateOrderModel returns an instance
 * from the cached OrderModel data, where the field is named webChatOrder, or a new empty one when
 * no usable order is cached.
 */
package com.common.theone.interfaces.pay.model;

import java.io.Serializable;

public class WeChatOrderModel implements Serializable {
    //微信的信息
    private String wxNonceStr;
    private String wxOutTradeNo;
    private String wxPaternerId;
    private String wxPrepayId;
    private String wxSign;
    /**
     * The timestamp is stored as a String, not a number, and passed through unchanged.
     */
    private String wxTimeStamp;

    public String getWxNonceStr() {
        return wxNonceStr;
    }

    public String getWxOutTradeNo() {
        return wxOutTradeNo;
    }

    public String getWxPaternerId() {
        return wxPaternerId;
    }

    public String getWxPrepayId() {
        return wxPrepayId;
    }

    public String getWxSign() {
        return wxSign;
    }

    public String getWxTimeStamp() {
        return wxTimeStamp;
    }

    public void setWxNonceStr(String wxNonceStr) {
        this.wxNonceStr = wxNonceStr;
    }

    public void setWxOutTradeNo(String wxOutTradeNo) {
        this.wxOutTradeNo = wxOutTradeNo;
    }

    public void setWxPaternerId(String wxPaternerId) {
        this.wxPaternerId = wxPaternerId;
    }

    public void setWxPrepayId(String wxPrepayId) {
        this.wxPrepayId = wxPrepayId;
    }

    public void setWxSign(String wxSign) {
        this.wxSign = wxSign;
    }

    public void setWxTimeStamp(String wxTimeStamp) {
        this.wxTimeStamp = wxTimeStamp;
    }
}
