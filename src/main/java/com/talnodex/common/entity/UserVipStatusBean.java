/*
 * Holds two booleans, a new-user flag and a receive flag, both false until set. Their getters use
 * the get prefix rather than is.
 */
package com.talnodex.common.entity;

public class UserVipStatusBean {

    private boolean newUserFlag;
    private boolean receiveFlag;

    public boolean getNewUserFlag() {
        return newUserFlag;
    }

    public void setNewUserFlag(boolean newUserFlag) {
        this.newUserFlag = newUserFlag;
    }

    public boolean getReceiveFlag() {
        return receiveFlag;
    }

    public void setReceiveFlag(boolean receiveFlag) {
        this.receiveFlag = receiveFlag;
    }
}
