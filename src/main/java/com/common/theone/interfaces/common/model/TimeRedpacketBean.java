/*
 * Holds an id and five int values (time, beginTime, configType, gold and bizType) through plain
 * getters and setters with no checks; unset ints read 0 and id reads null. TimeCBean keeps one of
 * these, and TimeRedpacketModel declares the same fields and accessors.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

public class TimeRedpacketBean implements Serializable {

    private int time;
    private int beginTime;
    private int configType;
    private int gold;
    private String id;
    private int bizType;

    public int getBeginTime() {
        return beginTime;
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

    public int getTime() {
        return time;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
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

    public void setTime(int time) {
        this.time = time;
    }
}
