/*
 * Immutable event object whose type is fixed at construction and read with getType.
 */
package com.cynetro.xsdqfree.event;

/**
 * @Describe 书架书籍变动的消息，type 为 0 时书架重新加载
 */
public class UpdateBook {

    private int type;

    public UpdateBook(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
