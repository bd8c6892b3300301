/*
 * Read-only token, avatar and name from the reply; with no setters, they are filled only by
 * reflective parsing.
 */
package com.talnodex.common.entity;

/**
 * Reply of the WeChat bind call.
 */
public class LoginBean {

    private String token;
    private String avatar;
    private String name;

    public String getToken() {
        return token;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }
}
