/*
 * Holds gateway_url and oid_paybill as plain string fields; CreateOrderModel reads an instance
 * from the cached OrderModel data, or falls back to an empty one.
 */
package com.common.theone.interfaces.pay.model;

import java.io.Serializable;

public class LianLianOrderModel implements Serializable {
    //连连的信息
    private String gateway_url;
    private String oid_paybill;

    public String getGateway_url() {
        return gateway_url;
    }

    public String getOid_paybill() {
        return oid_paybill;
    }

    public void setGateway_url(String gateway_url) {
        this.gateway_url = gateway_url;
    }

    public void setOid_paybill(String oid_paybill) {
        this.oid_paybill = oid_paybill;
    }
}
