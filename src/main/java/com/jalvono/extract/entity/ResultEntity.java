/*
 * Generic activity-centre reply that Gson parses into code and data of type T; the raw reply is
 * attached afterwards as a JSONObject.
 */
package com.jalvono.extract.entity;

import org.json.JSONObject;

/**
 * Reply of the activity centre: {code, msg, data}, code 0 = success. resultJson is the whole reply
 * as received (set by the converter, not read from the JSON).
 */
public class ResultEntity<T> {

    private int code;
    private T data;
    /**
     * transient, so Gson skips it when parsing and when serializing; it stays null until
     * setResultJson is called.
     */
    private transient JSONObject resultJson;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public JSONObject getResultJson() {
        return resultJson;
    }

    public void setResultJson(JSONObject resultJson) {
        this.resultJson = resultJson;
    }
}
