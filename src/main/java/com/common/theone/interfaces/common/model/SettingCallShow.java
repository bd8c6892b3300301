/*
 * Holds one configuration record made of an id and four int values (bizType, times, gold and
 * configType), with getters, setters and a readable toString. The ints default to 0 and id to
 * null. RoundCBean and TimesC each hold one of these.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

public class SettingCallShow implements Serializable {

    private String id;
    private int bizType;
    private int times;
    private int gold;
    private int configType;

    @Override
    public String toString() {
        return "SettingCallShow{" +
                "id='" + id + '\'' +
                ", bizType=" + bizType +
                ", times=" + times +
                ", gold=" + gold +
                ", configType=" + configType +
                '}';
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

    public int getTimes() {
        return times;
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

    public void setTimes(int times) {
        this.times = times;
    }
}
