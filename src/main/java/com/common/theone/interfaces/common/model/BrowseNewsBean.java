/*
 * Serializable record of a reward item with business and config type codes, a gold amount, an id,
 * a number, a begin number and a time. NumberCBean uses this type for both its browseNews and
 * viewVideo entries.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

public class BrowseNewsBean implements Serializable {
    /**
     * The int fields read 0 when unset, so a 0 cannot be told apart from a value that was never
     * set.
     */
    private int beginNumber;
    private int bizType;
    private int configType;
    private int gold;
    private String id;
    private int number;
    private int time;

    public int getBeginNumber() {
        return beginNumber;
    }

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

    public int getTime() {
        return time;
    }

    public void setBeginNumber(int beginNumber) {
        this.beginNumber = beginNumber;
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

    public void setTime(int time) {
        this.time = time;
    }
}
