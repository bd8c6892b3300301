/*
 * Serializable holder of a business type, config type, gold amount and string id, with plain
 * getters and setters. Its fields match NewCBeanData, ComerNewsModel and NewComerNewsBean.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

public class ComerMakeMoneyModel implements Serializable {
    private int bizType;
    private int configType;
    private int gold;
    private String id;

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
}
