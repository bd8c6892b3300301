/*
 * Serializable holder of business type, config type, gold amount, id and number. It has the same
 * fields as BrowseNewsBean except beginNumber and time. Unset int fields read 0 and id reads null.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

public class BrowseNewsModel implements Serializable {
    private int bizType;
    private int configType;
    private int gold;
    private String id;
    private int number;

    public int getBizType() {
        return bizType;
    }

    public int getConfigType() {
        return configType;
    }

    public int getGold() {
        return gold;
    }

    public String getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
