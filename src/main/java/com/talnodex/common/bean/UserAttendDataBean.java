/*
 * Stores an activity version string and exposes only a boolean derived from it.
 */
package com.talnodex.common.bean;

public class UserAttendDataBean {

    private String activityVersion;


    /**
     * True only when activityVersion is exactly "2"; null or any other value, e.g. "1" or " 2",
     * gives false.
     */
    public boolean getH5NewVersion() {
        try {
            return activityVersion == null ? false : activityVersion.equals("2");
        } catch (Exception ignored) {
        }
        return false;
    }

    public void setActivityVersion(String activityVersion) {
        this.activityVersion = activityVersion;
    }

}
