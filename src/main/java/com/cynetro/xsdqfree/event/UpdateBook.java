package com.cynetro.xsdqfree.event;

/**
 * @Describe 书架书籍变动的消息，a 为 0 时书架重新加载
 */
public class UpdateBook {

    private int a;

    public UpdateBook(int a) {
        this.a = a;
    }

    public int getA() {
        return a;
    }
}
