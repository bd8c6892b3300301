/*
 * Mirrors the create-order response: an int code, a msg, an untyped url and an OrderDataModel that
 * groups three payment-specific models. CreateOrderModel loads it from ACache and treats it as
 * usable only when code is 0. Setters store values without checks.
 */
package com.common.theone.interfaces.pay.model;

import java.io.Serializable;

/**
 * 创建订单返回   model
 */
public class OrderModel implements Serializable {
    private int code;
    private OrderDataModel data;
    private String msg;
    /**
     * Typed as Object, so callers must cast or inspect whatever value it holds.
     */
    private Object url;

    public int getCode() {
        return code;
    }

    public OrderDataModel getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Object getUrl() {
        return url;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(OrderDataModel data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing OrderModel, and
     * serializing it also serializes that OrderModel. The WeChatOrderModel field is named
     * webChatOrder and is read through getWebChatOrder.
     */
    public class OrderDataModel implements Serializable {
        private AlipayOrderModel alipayOrder;

        private WeChatOrderModel webChatOrder;
        private LianLianOrderModel lianLianOrder;

        public AlipayOrderModel getAlipayOrder() {
            return alipayOrder;
        }

        public LianLianOrderModel getLianLianOrder() {
            return lianLianOrder;
        }

        public WeChatOrderModel getWebChatOrder() {
            return webChatOrder;
        }

        public void setAlipayOrder(AlipayOrderModel alipayOrder) {
            this.alipayOrder = alipayOrder;
        }

        public void setLianLianOrder(LianLianOrderModel lianLianOrder) {
            this.lianLianOrder = lianLianOrder;
        }

        public void setWebChatOrder(WeChatOrderModel webChatOrder) {
            this.webChatOrder = webChatOrder;
        }
    }
}
