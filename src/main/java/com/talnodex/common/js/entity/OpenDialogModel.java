/*
 * A serializable description of a reward dialog, filled from data the page sends. Every field is a
 * String, including numeric-looking ones such as rewardType and goldNum, so callers must compare
 * text or parse it themselves. Several fields hold the names of JavaScript functions rather than
 * data: closeDialogFn, saveFn and doubleFunction. These are names for the app to call back into
 * the page when the dialog is closed, when the reward is claimed, or when the extra video button
 * is used. Setters store values as given, with no checks.
 */
package com.talnodex.common.js.entity;

import java.io.Serializable;

public class OpenDialogModel implements Serializable {
    /**
     * rewardType : 2
     * awardName : 随时提现
     * rewardName : null
     * awardType : 3
     * bgImg : /2019/10/ic_rect.png
     * awardImg : /2019/10/ic_wish_light.png
     * closeDialogFn : closeDialogFn
     * saveFn : saveFn
     */
    //活动文档地址
    private String documents;
    //奖品类型, 1:砖石；2:金币
    private String rewardType;
    //奖品描述，“金币”或时长
    private String awardName;
    //奖品数值
    private String rewardName;
    //奖励类型
    private String awardType;
    //奖品背景
    private String bgImg;
    //奖品图片
    private String awardImg;
    //关闭弹窗js回调函数
    private String closeDialogFn;
    //弹窗领取奖励js回调函数
    private String saveFn;
    /**
     * {"awardTimes":null,"doubleFunction":"doubleFunction","goldNum":"100"}
     */
    private String goldNum;
    private String awardTimes;//有值显示金币后面显示*199*20 没有显示下面的
    private String doubleFunction;//不为null显示再看一个视频按钮


    public String getDocuments() {
        return documents;
    }

    public void setDocuments(String documents) {
        this.documents = documents;
    }

    /**
     * Returns the raw text, for example "2" in the sample; nothing here checks it against the
     * listed types.
     */
    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    /**
     * May be null, as in the sample payload.
     */
    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public String getAwardType() {
        return awardType;
    }

    public void setAwardType(String awardType) {
        this.awardType = awardType;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    /**
     * Image paths may be relative, such as /2019/10/ic_wish_light.png in the sample; nothing here
     * turns them into full URLs.
     */
    public String getAwardImg() {
        return awardImg;
    }

    public void setAwardImg(String awardImg) {
        this.awardImg = awardImg;
    }

    public String getCloseDialogFn() {
        return closeDialogFn;
    }

    public void setCloseDialogFn(String closeDialogFn) {
        this.closeDialogFn = closeDialogFn;
    }

    /**
     * Holds a function name, for example "saveFn" in the sample, not the result of calling it.
     */
    public String getSaveFn() {
        return saveFn;
    }

    public void setSaveFn(String saveFn) {
        this.saveFn = saveFn;
    }


    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    /**
     * Null and a non-null value drive different layouts, so a caller should check for null before
     * using it.
     */
    public String getAwardTimes() {
        return awardTimes;
    }

    public void setAwardTimes(String awardTimes) {
        this.awardTimes = awardTimes;
    }

    public String getDoubleFunction() {
        return doubleFunction;
    }

    public void setDoubleFunction(String doubleFunction) {
        this.doubleFunction = doubleFunction;
    }
}
