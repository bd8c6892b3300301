/*
 * Holds one reward or prize result for a dialog: reward and prize names, prize and background
 * images, a draw count, callback names for closing the dialog and showing a video, and flags for
 * repeat and close handling. It is Serializable, so it can be passed between components. The name
 * and prize image getters map null to "", while the other getters return fields as stored.
 */
package com.talnodex.common.bean;

import java.io.Serializable;

public class BounsBean implements Serializable {
    private String rewardName;
    private int rewardType;
    private String prizeName;
    private String prizeImg; //奖品图片
    private String prizeBg; //背景图
    /**
     * Starts false, so a new instance reports no close action until setClickCloseAction(true) is
     * called.
     */
    private boolean clickCloseAction = false;

    public boolean isClickCloseAction() {
        return clickCloseAction;
    }

    public void setClickCloseAction(boolean clickCloseAction) {
        this.clickCloseAction = clickCloseAction;
    }

    private int drawTimes;
    /**
     * Callback names are plain strings; this class only stores and returns them.
     */
    private String closeDialogCallBack;
    private String showVideoCallBack;
    private String documents;
    private String bookId;
    private boolean isAgain;

    public boolean isAgain() {
        return isAgain;
    }

    public void setAgain(boolean again) {
        isAgain = again;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getRewardName() {
        // The rewardName, prizeName and prizeImg getters turn null into "", so callers can use
        // them without a null check; getPrizeBg does not, and may return null.
        return rewardName != null ? rewardName : "";
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public String getPrizeName() {
        return prizeName != null ? prizeName : "";
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getPrizeImg() {
        return prizeImg != null ? prizeImg : "";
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

    public int getDrawTimes() {
        return drawTimes;
    }

    public void setDrawTimes(int drawTimes) {
        this.drawTimes = drawTimes;
    }

    public String getDocuments() {
        return documents;
    }

    public void setDocuments(String documents) {
        this.documents = documents;
    }
}
