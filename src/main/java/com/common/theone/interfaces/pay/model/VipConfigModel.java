/*
 * Holds VIP configuration values as fourteen String fields, each with a getter and setter. The
 * fields are public, so reading or writing one directly has the same effect as going through its
 * accessor. VipConfig returns an instance of this class as the data of the cached ResultBean. Even
 * the price fields are Strings, so any arithmetic needs parsing first.
 */
package com.common.theone.interfaces.pay.model;

import java.io.Serializable;

public class VipConfigModel<T> implements Serializable {
    /**
     * good_id and goodsId are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    public String good_id;
    public String goodsId;
    public String goodsIdvip;
    public String jump;
    public String price;
    public String price2;
    public String price_des;
    public String protocol;
    public String short_desc;
    public String single;
    public String singlegoods;
    public String url;
    public String use;
    public String wxurl;

    public String getGood_id() {
        return good_id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsIdvip() {
        return goodsIdvip;
    }

    public String getJump() {
        return jump;
    }

    /**
     * price, price2 and price_des are independent Strings; nothing here keeps them consistent or
     * checks their format.
     */
    public String getPrice() {
        return price;
    }

    public String getPrice2() {
        return price2;
    }

    public String getPrice_des() {
        return price_des;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getShort_desc() {
        return short_desc;
    }

    public String getSingle() {
        return single;
    }

    public String getSinglegoods() {
        return singlegoods;
    }

    public String getUrl() {
        return url;
    }

    public String getUse() {
        return use;
    }

    public String getWxurl() {
        return wxurl;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsIdvip(String goodsIdvip) {
        this.goodsIdvip = goodsIdvip;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public void setPrice_des(String price_des) {
        this.price_des = price_des;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setShort_desc(String short_desc) {
        this.short_desc = short_desc;
    }

    public void setSingle(String single) {
        this.single = single;
    }

    public void setSinglegoods(String singlegoods) {
        this.singlegoods = singlegoods;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUse(String use) {
        this.use = use;
    }

    public void setWxurl(String wxurl) {
        this.wxurl = wxurl;
    }
}
