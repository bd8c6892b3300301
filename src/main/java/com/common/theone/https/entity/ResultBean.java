/*
 * Getter-only response wrapper; it is Serializable so a whole result can be kept in ACache, as
 * PreAdConfigs reads one back under AD_PRE_CONFIG_MODEL.
 */
package com.common.theone.https.entity;

import java.io.Serializable;

/**
 * 接口统一返回结构 {code, msg, data}；code 为 0 表示成功
 */
public class ResultBean<T> implements Serializable {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
