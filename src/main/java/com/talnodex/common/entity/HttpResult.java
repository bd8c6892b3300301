/*
 * Wraps a server reply read from the JSON keys Code, Msg and Data; only code 0 counts as success.
 */
package com.talnodex.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HttpResult<T> implements Serializable {
    @SerializedName("Code")
    public int code;
    @SerializedName("Msg")
    public String message;
    @SerializedName("Data")
    public T data;

    public boolean isSuccessful() {
        return code == 0;
    }
}
