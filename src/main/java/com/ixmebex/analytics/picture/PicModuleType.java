/*
 * Module codes for picture events; onEvent sends getValue() as the moduleType int of each event.
 */
package com.ixmebex.analytics.picture;

public enum PicModuleType {
    CLASSIFY(0), //分类
    UNITE(1), //推荐
    LABEL(2), //标签
    AUTHOR(3), //作者
    GROUP(4), //专栏
    SEARCH(5); //搜索

    private int value;

    PicModuleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
