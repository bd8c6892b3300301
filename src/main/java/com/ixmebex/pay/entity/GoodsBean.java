/*
 * Mutable holder for one purchasable item. It carries identity (id, groupId, goodsNumber), display
 * text (name, describe, payPageDescribe, tips), an image URL, two prices, a sort key and a
 * selection flag. Each field has a plain getter and setter with no validation or defaulting, so
 * unset fields stay null, 0 or false. Both prices are held as strings, so any arithmetic or
 * numeric comparison needs the caller to parse them first.
 */
package com.ixmebex.pay.entity;

/**
 * 商品Bean
 */

public class GoodsBean {

    private String describe;
    /**
     * An int code kept apart from the describe text. Nothing here ties the two together.
     */
    private int describeType;
    /**
     * Text, not a number: compared as strings, "10" sorts before "9".
     */
    private String discountPrice;
    private String goodsNumber;
    private int goodsType;
    private String groupId;
    private String id;
    private String imageUrl;
    private String name;
    private String originalPrice;
    private String payPageDescribe;
    /**
     * An int ordering key. This class never sorts by it.
     */
    private int sort;
    private String tips;
    /**
     * An int code paired with tips, stored independently of it.
     */
    private int tipsType;
    /**
     * False until setSelectedFlag is called.
     */
    private boolean selectedFlag;

    public String getDescribe() {
        return describe;
    }

    public int getDescribeType() {
        return describeType;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPayPageDescribe() {
        return payPageDescribe;
    }

    public int getSort() {
        return sort;
    }

    public String getTips() {
        return tips;
    }

    public int getTipsType() {
        return tipsType;
    }

    /**
     * The boolean getter uses the "is" prefix, so bean-style tools see a property named
     * selectedFlag.
     */
    public boolean isSelectedFlag() {
        return selectedFlag;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDescribeType(int describeType) {
        this.describeType = describeType;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPayPageDescribe(String payPageDescribe) {
        this.payPageDescribe = payPageDescribe;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTipsType(int tipsType) {
        this.tipsType = tipsType;
    }

    public void setSelectedFlag(boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
    }
}
