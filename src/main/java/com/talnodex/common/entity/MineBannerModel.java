/*
 * Describes one banner entry as an integer type and an integer picture resource. There is no
 * no-argument constructor, so both values must be given up front; setters can change them later.
 */
package com.talnodex.common.entity;

public class MineBannerModel {
    private int type;
    private int picResource;

    public MineBannerModel(int type, int picResource) {
        this.type = type;
        this.picResource = picResource;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPicResource() {
        return picResource;
    }

    public void setPicResource(int picResource) {
        this.picResource = picResource;
    }
}
