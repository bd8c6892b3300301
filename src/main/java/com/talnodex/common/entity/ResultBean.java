/*
 * A generic reply that holds a status code and a payload of type T.
 */
package com.talnodex.common.entity;

/**
 * Common reply of the novel server: {code, msg, data}. The code is read as text, "0" = success.
 */
public class ResultBean<T> {

    private String code;
    private T data;

    /**
     * Returns text, so a check must use string equality and allow for null.
     */
    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
