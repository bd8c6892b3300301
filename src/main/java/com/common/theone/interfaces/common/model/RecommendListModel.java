/*
 * Holds one recommendation entry as plain fields that are read and written through getters and
 * setters, and serves as the element type of RecommendDataModel's list. Until a setter runs, the
 * strings stay null, the int fields show_type, weght and isstart stay 0, and display and checkOpen
 * stay false. No method validates or transforms a value; each setter simply overwrites its field.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

public class RecommendListModel implements Serializable {
    private String vestId;
    private String id;
    private String channel;
    /**
     * This field has no getZone or setZone; it is read through getKey and written through setKey,
     * so code asking for a key reaches this field.
     */
    private String zone;
    private int show_type;
    private String nameCn;
    private String nameEn;
    private String logUrl;
    private String url;
    private String param1;
    private String param2;
    private String memo;
    private int weght;
    private int isstart;
    private boolean display;
    private boolean checkOpen;
    private String osType;
    private String productId;

    public String getChannel() {
        return channel;
    }

    public String getId() {
        return id;
    }

    public int getIsstart() {
        return isstart;
    }

    /**
     * Returns the zone field, since no field named key exists.
     */
    public String getKey() {
        return zone;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public String getMemo() {
        return memo;
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getOsType() {
        return osType;
    }

    public String getParam1() {
        return param1;
    }

    public String getParam2() {
        return param2;
    }

    public String getProductId() {
        return productId;
    }

    public int getShow_type() {
        return show_type;
    }

    public String getUrl() {
        return url;
    }

    public String getVestId() {
        return vestId;
    }

    public int getWeght() {
        return weght;
    }

    /**
     * checkOpen and display use is-prefixed getters, the usual bean form for boolean fields.
     */
    public boolean isCheckOpen() {
        return checkOpen;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCheckOpen(boolean checkOpen) {
        this.checkOpen = checkOpen;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsstart(int isstart) {
        this.isstart = isstart;
    }

    /**
     * Writes the zone field; a later setKey call replaces any earlier value.
     */
    public void setKey(String zone) {
        this.zone = zone;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVestId(String vestId) {
        this.vestId = vestId;
    }

    public void setWeght(int weght) {
        this.weght = weght;
    }

}
