/*
 * Wraps one list of award strings; the getter returns the stored list itself, so callers share it.
 */
package com.talnodex.common.bean;

import java.util.List;

public class TurntableConfigModel {

    private List<String> awardLoopList;

    public List<String> getAwardLoopList() {
        return awardLoopList;
    }

    public void setAwardLoopList(List<String> awardLoopList) {
        this.awardLoopList = awardLoopList;
    }
}
