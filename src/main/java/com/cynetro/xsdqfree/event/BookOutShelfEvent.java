/*
 * Holds a single int, isFinish, passed to the constructor and readable or replaceable through its
 * getter and setter.
 */
package com.cynetro.xsdqfree.event;

public class BookOutShelfEvent {
    private int isFinish;

    public BookOutShelfEvent(int isFinish) {
        this.isFinish = isFinish;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }
}
