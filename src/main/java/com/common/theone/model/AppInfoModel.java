/*
 * Serializable holder of an app's package name, name and version fields, with versionCode kept as
 * a String. Only packageName has a getter; the other fields are written through setters and leave
 * the object only through serialization.
 */
package com.common.theone.model;

import java.io.Serializable;

/**
 * 应用信息
 */
public class AppInfoModel implements Serializable {
    private String packageName;
    private String appName;
    private String versionCode;
    private String versionName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
