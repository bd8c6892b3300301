/*
 * Serializable bean for one check-in entry: a day label, a receive flag, a params string and its
 * list of CheckInAwardBean awards, all reached through plain getters and setters.
 */
package com.jalvono.extract.entity;

import java.io.Serializable;
import java.util.List;

public class CheckInItemBean implements Serializable {

    private String day;
    private boolean receive;
    private String params;
    private List<CheckInAwardBean> awardVoList;


    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    /**
     * Returns the stored list reference itself, or null if it was never set, so callers who change
     * it change this bean's list.
     */
    public List<CheckInAwardBean> getAwardVoList() {
        return awardVoList;
    }

    public void setAwardVoList(List<CheckInAwardBean> awardVoList) {
        this.awardVoList = awardVoList;
    }

}
