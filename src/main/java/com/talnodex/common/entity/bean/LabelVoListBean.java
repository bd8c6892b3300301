/*
 * A read-only label with a numeric id and a name; the id is 0 when absent.
 */
package com.talnodex.common.entity.bean;

/**
 * A book label as the server sends it.
 */
public class LabelVoListBean {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
