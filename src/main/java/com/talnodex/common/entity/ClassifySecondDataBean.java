/*
 * Pairs an entry's id and name with a selection flag that starts out false.
 */
package com.talnodex.common.entity;

/**
 * One category (or filter) entry; isSelect is set by the screen.
 */
public class ClassifySecondDataBean {

    private String id;
    private String name;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the flag as stored; clearing the other entries when one is chosen is left to the
     * caller.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
