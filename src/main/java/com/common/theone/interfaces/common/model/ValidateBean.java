/*
 * Holds a token string, three boolean flags and an int remainingTime, with getters, setters and a
 * toString that prints every field. The booleans start false, remainingTime starts at 0 and token
 * starts null, and each setter stores its value unchecked. Unlike most models in this package it
 * does not implement Serializable, so Java serialization of it fails.
 */
package com.common.theone.interfaces.common.model;

public class ValidateBean {
    private String token;
    private boolean checkResult;
    private boolean childFlag;
    private boolean useFlog;
    private int remainingTime;

    public int getRemainingTime() {
        return remainingTime;
    }

    public String getToken() {
        return token;
    }

    public boolean isCheckResult() {
        return checkResult;
    }

    public boolean isChildFlag() {
        return childFlag;
    }

    public boolean isUseFlog() {
        return useFlog;
    }

    public void setCheckResult(boolean checkResult) {
        this.checkResult = checkResult;
    }

    public void setChildFlag(boolean childFlag) {
        this.childFlag = childFlag;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUseFlog(boolean useFlog) {
        this.useFlog = useFlog;
    }

    @Override
    public String toString() {
        return "ValidateBean{" +
                "token='" + token + '\'' +
                ", checkResult=" + checkResult +
                ", childFlag=" + childFlag +
                ", useFlog=" + useFlog +
                ", remainingTime=" + remainingTime +
                '}';
    }
}
