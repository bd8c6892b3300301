package com.cynetro.xsdqfree.event;

/**
 * @Describe 阅读记录变动的消息，a 为 0 时书架重新加载
 */
public class HaveReadBean {

    private int a;

    public HaveReadBean(int a) {
        this.a = a;
    }

    public int getA() {
        return a;
    }
}
