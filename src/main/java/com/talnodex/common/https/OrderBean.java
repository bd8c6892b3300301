/*
 * Holds an order response: a numeric status code, a message, a URL kept as a plain Object, and a
 * data block with three payment order objects. In the data block, only LianLianOrder carries
 * fields; the other two are empty. The nested classes are non-static inner classes, so in Java
 * code each one can only be created through an instance of the class that encloses it.
 */
package com.talnodex.common.https;

public class OrderBean {

    /**
     * code : 1
     * msg : 成功
     * url : null
     * data : {"alipayOrder":{},"webChatOrder":{},"lianLianOrder":{"oid_paybill":"","gateway_url":""}}
     */

    private int code;
    private String msg;
    /**
     * Typed as Object, not String, so any JSON value fits here, including the null shown in the
     * sample.
     */
    private Object url;
    private OrderDataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public OrderDataBean getData() {
        return data;
    }

    public void setData(OrderDataBean data) {
        this.data = data;
    }

    /**
     * Inner class, so it keeps a reference to the OrderBean that created it.
     */
    public class OrderDataBean {
        /**
         * alipayOrder : {}
         * webChatOrder : {}
         * lianLianOrder : {"oid_paybill":"","gateway_url":""}
         */

        private AlipayOrder alipayOrder;
        private WeChatOrder webChatOrder;
        private LianLianOrder lianLianOrder;

        public AlipayOrder getAlipayOrder() {
            return alipayOrder;
        }

        public void setAlipayOrder(AlipayOrder alipayOrder) {
            this.alipayOrder = alipayOrder;
        }

        public WeChatOrder getWebChatOrder() {
            return webChatOrder;
        }

        public void setWebChatOrder(WeChatOrder webChatOrder) {
            this.webChatOrder = webChatOrder;
        }

        public LianLianOrder getLianLianOrder() {
            return lianLianOrder;
        }

        public void setLianLianOrder(LianLianOrder lianLianOrder) {
            this.lianLianOrder = lianLianOrder;
        }

        /**
         * Has no fields, so an incoming object such as {} keeps nothing once mapped here.
         */
        public class AlipayOrder {
        }

        public class WeChatOrder {
        }

        /**
         * Field and accessor names keep the underscores of the JSON keys oid_paybill and
         * gateway_url, so the names match the payload key for key.
         */
        public class LianLianOrder {
            /**
             * oid_paybill :
             * gateway_url :
             */

            private String oid_paybill;
            private String gateway_url;

            public String getGateway_url() {
                return gateway_url;
            }

            public void setGateway_url(String gateway_url) {
                this.gateway_url = gateway_url;
            }

            public String getOid_paybill() {
                return oid_paybill;
            }

            public void setOid_paybill(String oid_paybill) {
                this.oid_paybill = oid_paybill;
            }
        }
    }
}
