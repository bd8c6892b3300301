/*
 * Holds a gold flag and a gold amount. The amount is a string, so callers must parse it before
 * doing arithmetic.
 */
package com.talnodex.common.bean;

public class RedPaperGoldModel {

    private boolean goldFlag;
    private String goldNum;


    public boolean getGoldFlag() {
        return goldFlag;
    }

    public void setGoldFlag(boolean goldFlag) {
        this.goldFlag = goldFlag;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

}
