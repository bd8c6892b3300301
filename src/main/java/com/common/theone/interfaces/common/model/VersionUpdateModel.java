/*
 * Getter-only result of BaseFactory.appUpdate; currentVersion is an int while
 * ConfigUtils.getVersionCode returns a String, so comparing the two needs a parse.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

/**
 * 版本更新信息
 */
public class VersionUpdateModel implements Serializable {
    private String updateUrl;
    private boolean forcedUpdate;
    private int currentVersion;
    private String message;

    public String getUpdateUrl() {
        return updateUrl;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    public int getCurrentVersion() {
        return currentVersion;
    }

    public String getMessage() {
        return message;
    }
}
