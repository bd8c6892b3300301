/*
 * Generic response wrapper that exposes the integer code and the typed data payload.
 */
package com.torrivio.sdk.net.entity;

/**
 * 接口返回结构，code 为 0 表示成功
 */
public class ResultBean<T> {

    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
