/*
 * Holds one integer read time. It is Serializable, so it can be stored or passed in an Intent
 * extra.
 */
package com.talnodex.common.entity;

import java.io.Serializable;

/**
 * 阅读时长
 */
public class UserReadTimeModel implements Serializable {


    private int readTime;

    public int getReadTime() {
        return readTime;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }
}
