/*
 * Serializable bundle of what the privacy dialog needs: a title, the agreement and privacy URLs,
 * the index text, a color resource id and a second-confirmation switch. PrivateClickSpan reads the
 * two URLs from it.
 */
package com.common.theone.privacy;

import java.io.Serializable;

/**
 * 隐私弹窗参数
 */
public class PrivateParams implements Serializable {
    /**
     * title has no setter, so on an object filled through the setters here it stays null.
     */
    private String title;
    private String agreeUrl;
    private String privateUrl;
    private String indexTxt;
    /**
     * Holds a color resource id rather than a color value, so it must be resolved against a
     * Context before use; it is 0 when never set.
     */
    private int appColorRes;
    private boolean secondConfirm;

    public String getTitle() {
        return title;
    }

    public String getAgreeUrl() {
        return agreeUrl;
    }

    public void setAgreeUrl(String agreeUrl) {
        this.agreeUrl = agreeUrl;
    }

    public String getPrivateUrl() {
        return privateUrl;
    }

    public void setPrivateUrl(String privateUrl) {
        this.privateUrl = privateUrl;
    }

    public String getIndexTxt() {
        return indexTxt;
    }

    public void setIndexTxt(String indexTxt) {
        this.indexTxt = indexTxt;
    }

    public int getAppColorRes() {
        return appColorRes;
    }

    public void setAppColorRes(int appColorRes) {
        this.appColorRes = appColorRes;
    }

    public boolean isSecondConfirm() {
        return secondConfirm;
    }

    public void setSecondConfirm(boolean secondConfirm) {
        this.secondConfirm = secondConfirm;
    }
}
