/*
 * Carries a check-in result: whether the user has signed in today, two video counts kept as
 * strings, a text field, and reward and prize details with dialog callback names. It is
 * Serializable. Apart from the reward type, every getter returns its field unchanged.
 */
package com.talnodex.common.bean;

import java.io.Serializable;

public class CheckInSuccessModel implements Serializable {

    private boolean isSign; //今天是否签到了

    /**
     * Both counts are strings, so callers must parse them if they need numbers.
     */
    private String videonum;
    private String videonum2;
    private String documents;
    private String rewardName;
    private int rewardType;
    private String prizeName; //奖品名称
    private String prizeImg; //奖品图片
    private String prizeBg; //背景图
    private String closeDialogCallBack;
    private String showVideoCallBack;

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public String getDocuments() {
        return documents;
    }

    public void setDocuments(String documents) {
        this.documents = documents;
    }

    public String getVideonum() {
        return videonum;
    }

    public void setVideonum(String videonum) {
        this.videonum = videonum;
    }

    public String getVideonum2() {
        return videonum2;
    }

    public void setVideonum2(String videonum2) {
        this.videonum2 = videonum2;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    /**
     * Returns rewardType as a string by concatenation, e.g. 3 becomes "3". getRewardIntType
     * returns the raw int, and the only setter takes an int.
     */
    public String getRewardType() {
        return rewardType + "";
    }

    public int getRewardIntType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getPrizeImg() {
        return prizeImg;
    }

    public void setPrizeImg(String prizeImg) {
        this.prizeImg = prizeImg;
    }

    public String getPrizeBg() {
        return prizeBg;
    }

    public void setPrizeBg(String prizeBg) {
        this.prizeBg = prizeBg;
    }

    public String getCloseDialogCallBack() {
        return closeDialogCallBack;
    }

    public void setCloseDialogCallBack(String closeDialogCallBack) {
        this.closeDialogCallBack = closeDialogCallBack;
    }

    public String getShowVideoCallBack() {
        return showVideoCallBack;
    }

    public void setShowVideoCallBack(String showVideoCallBack) {
        this.showVideoCallBack = showVideoCallBack;
    }
}
