/*
 * Single-field result of BaseFactory.getToken, exposed only through getId.
 */
package com.common.theone.https.entity;

/**
 * getToken 接口返回，id 即 token
 */
public class TokenBean {
    private String id;

    public String getId() {
        return id;
    }
}
