/*
 * A serializable description of a task bonus dialog sent by the page. It holds the reward name,
 * type, background, draw count and gold amount, all as strings. It also holds the names of
 * JavaScript functions the app can call back: for claiming the reward, for dismissing the dialog,
 * for watching one more video, and for a lucky draw. Every field is text, so a numeric one such as
 * goldNum "20" must be parsed by whoever uses it. Setters store values as given, with no checks.
 */
package com.talnodex.common.js.entity;

import java.io.Serializable;

public class TaskBonusBean implements Serializable {
    /**
     * rewardName : 123
     * rewardType : 1
     * prizeBg :
     * drawTimes : 10
     * goldNum : 20
     * saveFunction :
     * dismissFunction :
     */
    //奖品名称
    private String rewardName;
    //奖品类型, 1:砖石；2:金币
    private String rewardType;
    //奖品背景
    private String prizeBg;
    /**
     * The draw count as text, for example "10" in the sample.
     */
    private String drawTimes;
    //奖品数值
    private String goldNum;
    //弹窗领取奖励js回调函数
    private String saveFunction;
    //弹窗关闭js回调函数
    private String dismissFunction;
    private String doubleFunction;//再看一个的方法名  string  点击再看一个后的方法
    /**
     * Another JavaScript function name, held the same way as saveFunction and dismissFunction.
     */
    private String luckyDrawFunction;


    public String getLuckyDrawFunction() {
        return luckyDrawFunction;
    }

    public void setLuckyDrawFunction(String luckyDrawFunction) {
        this.luckyDrawFunction = luckyDrawFunction;
    }

    public String getDoubleFunction() {
        return doubleFunction;
    }

    public void setDoubleFunction(String doubleFunction) {
        this.doubleFunction = doubleFunction;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    /**
     * Returns the raw text, for example "1" in the sample; the type is not converted or checked.
     */
    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    /**
     * May be empty, as in the sample payload.
     */
    public String getPrizeBg() {
        return prizeBg;
    }

    public void setPrizeBg(String prizeBg) {
        this.prizeBg = prizeBg;
    }

    public String getDrawTimes() {
        return drawTimes;
    }

    public void setDrawTimes(String drawTimes) {
        this.drawTimes = drawTimes;
    }

    /**
     * The gold amount as text, for example "20"; parse it before doing arithmetic.
     */
    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    /**
     * Empty in the sample, so a caller should check for an empty or null name before calling it on
     * the page.
     */
    public String getSaveFunction() {
        return saveFunction;
    }

    public void setSaveFunction(String saveFunction) {
        this.saveFunction = saveFunction;
    }

    public String getDismissFunction() {
        return dismissFunction;
    }

    public void setDismissFunction(String dismissFunction) {
        this.dismissFunction = dismissFunction;
    }

}
