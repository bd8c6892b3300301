/*
 * Mutable record of one past payment: its id, goods id, description, price, time in two forms, pay
 * type and a token. Each field has a plain getter and setter with no validation, so unset fields
 * read as null or 0.
 */
package com.ixmebex.pay.entity;

/**
 * 支付历史记录
 */

public class PayHistoryBean {

    private String describe;
    private String goodsId;
    private String id;
    /**
     * The price is kept as text, so callers parse it before doing any arithmetic.
     */
    private String payPrice;
    private String payTime;
    /**
     * Kept apart from payTime. Nothing here keeps the two consistent.
     */
    private String payTimeStr;
    /**
     * Comparable with PayType.getValue(), where ALI is 1 and WX_CHAT is 2. 0 is also the unset
     * default.
     */
    private int payType;
    private String token;

    public String getDescribe() {
        return describe;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getId() {
        return id;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayTimeStr() {
        return payTimeStr;
    }

    public int getPayType() {
        return payType;
    }

    public String getToken() {
        return token;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayTimeStr(String payTimeStr) {
        this.payTimeStr = payTimeStr;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
