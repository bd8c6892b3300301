/*
 * Immutable event object; type is fixed at construction and read back with getType.
 */
package com.cynetro.xsdqfree.event;

/**
 * @Describe 阅读记录变动的消息，type 为 0 时书架重新加载
 */
public class HaveReadBean {

    private int type;

    public HaveReadBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
