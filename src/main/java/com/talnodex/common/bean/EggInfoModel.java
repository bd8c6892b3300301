/*
 * Holds the settings for an egg award dialog: award names, background and image URL lists, an
 * award count, and two callback names. Each callback name has a primary field and a fallback
 * field. The getter returns the fallback whenever the primary is null or empty.
 */
package com.talnodex.common.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class EggInfoModel implements Serializable {

    /**
     * closeDialogFn and saveFn have no accessors of their own; getCloseH5Dialog and getSaveAward
     * read them only as fallbacks.
     */
    private String closeDialogFn;
    private String saveFn;
    private ArrayList<String> awardName;
    private String closeH5Dialog;
    private String saveAward;
    private int awardTimes;
    private ArrayList<String> bgImg;
    private ArrayList<String> imgUrl;

    public ArrayList<String> getAwardName() {
        return awardName;
    }

    public void setAwardName(ArrayList<String> awardName) {
        this.awardName = awardName;
    }

    public String getCloseH5Dialog() {
        // TextUtils.isEmpty treats null and "" alike, so both fall through to closeDialogFn, which
        // may itself be null.
        if (!TextUtils.isEmpty(closeH5Dialog))
            return closeH5Dialog;
        else
            return closeDialogFn;
    }

    public void setCloseH5Dialog(String closeH5Dialog) {
        this.closeH5Dialog = closeH5Dialog;
    }

    public String getSaveAward() {
        // Same fallback rule: an empty or null saveAward yields saveFn instead.
        if (!TextUtils.isEmpty(saveAward))
            return saveAward;
        else
            return saveFn;
    }

    public void setSaveAward(String saveAward) {
        this.saveAward = saveAward;
    }

    public int getAwardTimes() {
        return awardTimes;
    }

    public void setAwardTimes(int awardTimes) {
        this.awardTimes = awardTimes;
    }

    public ArrayList<String> getBgImg() {
        return bgImg;
    }

    public void setBgImg(ArrayList<String> bgImg) {
        this.bgImg = bgImg;
    }

    public ArrayList<String> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(ArrayList<String> imgUrl) {
        this.imgUrl = imgUrl;
    }
}
