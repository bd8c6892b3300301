/*
 * A serializable holder for whether the user is new and the reward amount to show. The amount is
 * kept as text, so any formatting is up to whoever sets it.
 */
package com.talnodex.common.js.entity;

import java.io.Serializable;

public class LookVideoSaveSuccessBean implements Serializable {

    /**
     * 是否是新用户
     */
    private boolean isNewUser;

    /**
     * 展示的金额
     */
    private String rewardValue;

    public boolean isNewUser() {
        return this.isNewUser;
    }

    public void setNewUser(boolean newUser) {
        this.isNewUser = newUser;
    }

    public String getRewardValue() {
        return this.rewardValue;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }
}
