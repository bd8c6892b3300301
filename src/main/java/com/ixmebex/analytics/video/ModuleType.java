/*
 * Module codes for video events; VideoEventUtils sends getValue() as the moduleType int of every
 * event.
 */
package com.ixmebex.analytics.video;

public enum ModuleType {
    CLASSIFY(0),
    UNITE(1),
    LABEL(2),
    AUTHOR(3),
    COLUMN(4), //专栏
    SEARCH(5); //搜索

    private int value;

    ModuleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
