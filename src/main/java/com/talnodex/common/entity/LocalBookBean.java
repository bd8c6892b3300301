/*
 * Holds the book name, which is read-only here, and an icon path that callers may replace through
 * setIcon.
 */
package com.talnodex.common.entity;

/**
 * Book info of an offline book, read from its info.txt; icon is the path of its pic.jpg.
 */
public class LocalBookBean {

    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
