/*
 * Mutable data holder for a start-up configuration: eight scalar flags and counters plus a list of
 * page-config entries, each a nested bean of three ints and a page code string. Every accessor
 * reads or writes one field directly with no validation, so unset booleans read false, unset ints
 * read 0, and the list and page code read null until a setter runs.
 */
package com.talnodex.common.entity.bean;

import java.util.List;

public class StartAppBean {
    private boolean haveAudio;
    private boolean haveTxt;
    private boolean payFlag;
    private int settingId;
    private int showType;
    private int startUnlockNum;
    private int unlockChapterNum;
    private boolean unlockFlag;
    /**
     * Stays null until setVestDefaultPageConfigVoList is called, so callers that iterate it must
     * handle the null case.
     */
    private List<VestDefaultPageConfigVoListBean> vestDefaultPageConfigVoList;

    public boolean isHaveAudio() {
        return haveAudio;
    }

    public void setHaveAudio(boolean haveAudio) {
        this.haveAudio = haveAudio;
    }

    public boolean isHaveTxt() {
        return haveTxt;
    }

    public void setHaveTxt(boolean haveTxt) {
        this.haveTxt = haveTxt;
    }

    public boolean isPayFlag() {
        return payFlag;
    }

    public void setPayFlag(boolean payFlag) {
        this.payFlag = payFlag;
    }

    public int getSettingId() {
        return settingId;
    }

    public void setSettingId(int settingId) {
        this.settingId = settingId;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getStartUnlockNum() {
        return startUnlockNum;
    }

    public void setStartUnlockNum(int startUnlockNum) {
        this.startUnlockNum = startUnlockNum;
    }

    public int getUnlockChapterNum() {
        return unlockChapterNum;
    }

    public void setUnlockChapterNum(int unlockChapterNum) {
        this.unlockChapterNum = unlockChapterNum;
    }

    public boolean isUnlockFlag() {
        return unlockFlag;
    }

    public void setUnlockFlag(boolean unlockFlag) {
        this.unlockFlag = unlockFlag;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every other holder of this bean.
     */
    public List<VestDefaultPageConfigVoListBean> getVestDefaultPageConfigVoList() {
        return vestDefaultPageConfigVoList;
    }

    /**
     * Keeps the passed list by reference; later changes to that list show through this bean.
     */
    public void setVestDefaultPageConfigVoList(List<VestDefaultPageConfigVoListBean> vestDefaultPageConfigVoList) {
        this.vestDefaultPageConfigVoList = vestDefaultPageConfigVoList;
    }

    /**
     * One element of the outer list; being static, it can be created without an outer StartAppBean
     * instance and shares no state with one.
     */
    public static class VestDefaultPageConfigVoListBean {
        private int channel;
        private String pageCode;
        private int positionId;
        private int userType;

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public String getPageCode() {
            return pageCode;
        }

        public void setPageCode(String pageCode) {
            this.pageCode = pageCode;
        }

        public int getPositionId() {
            return positionId;
        }

        public void setPositionId(int positionId) {
            this.positionId = positionId;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
