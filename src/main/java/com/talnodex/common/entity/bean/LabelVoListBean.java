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

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
