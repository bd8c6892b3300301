/*
 * Holds one row's name and three flags; the vip and pay flags can only be read, while the current
 * mark can be moved by the caller.
 */
package com.talnodex.common.entity;

/**
 * One row of the reader's chapter list.
 */
public class BookSectionItem {

    private String sectionName;
    /**
     * Boolean fields default to false, so a row is neither vip, paid nor current until set.
     */
    private boolean isVip;
    private boolean isPay;
    private boolean isCurrent;

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public boolean getIsPay() {
        return isPay;
    }

    public boolean getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }
}
