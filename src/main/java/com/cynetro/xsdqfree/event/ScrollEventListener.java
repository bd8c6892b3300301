/*
 * Immutable event object; the source value is fixed at construction and read with getScroll.
 */
package com.cynetro.xsdqfree.event;

/**
 * @Describe 列表滑动的消息，scroll 标明来源（1 书城，2 分类）
 */
public class ScrollEventListener {

    private int scroll;

    public ScrollEventListener(int scroll) {
        this.scroll = scroll;
    }

    public int getScroll() {
        return scroll;
    }
}
