/*
 * Plain holder for one member image entry: an info string, a name and an int source id, each with
 * a getter and setter that pass values through unchanged.
 */
package com.talnodex.common.bean;

public class MemberImgBean {

    private String imgInfo;
    private String imgName;
    private int sourceId;


    public String getImgInfo() {
        return imgInfo;
    }

    public void setImgInfo(String imgInfo) {
        this.imgInfo = imgInfo;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }


}
