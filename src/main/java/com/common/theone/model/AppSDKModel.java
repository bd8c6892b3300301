/*
 * Holds one SDK's name and version as plain mutable strings, with a toString that prints both
 * quoted; nothing here checks or defaults them, so either may be null.
 */
package com.common.theone.model;

public class AppSDKModel {

    private String sdkname;
    private String sdkversion;
    public String getSdkname() {
        return sdkname;
    }

    public String getSdkversion() {
        return sdkversion;
    }

    public void setSdkname(String sdkname) {
        this.sdkname = sdkname;
    }

    public void setSdkversion(String sdkversion) {
        this.sdkversion = sdkversion;
    }

    @Override
    public String toString() {
        return "AppSDKModel{" +
                "sdkname='" + sdkname + '\'' +
                ", sdkversion='" + sdkversion + '\'' +
                '}';
    }
}
