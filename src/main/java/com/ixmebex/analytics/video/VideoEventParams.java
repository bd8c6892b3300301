/*
 * Holds the optional string fields of one video event and has no setters. VideoEventUtils builds
 * it, and its onEvent reads each getter, leaving out any null or empty value. The five-argument
 * constructor leaves duration and totalDuration null, so non-stop events never send those keys.
 */
package com.ixmebex.analytics.video;

class VideoEventParams {
    private String moduleCode;

    private String moduleTxt;

    private String videoId;

    private String passThrough;

    private String action;

    private String duration;

    private String totalDuration;

    /**
     * Every caller except onCollectionEvent passes "" for action, which onEvent treats the same as
     * null.
     */
    public VideoEventParams(String moduleCode, String moduleTxt,
                            String videoId, String passThrough, String action) {
        this.moduleCode = moduleCode;
        this.moduleTxt = moduleTxt;
        this.videoId = videoId;
        this.passThrough = passThrough;
        this.action = action;
    }

    /**
     * Used by the onStopEvent overloads.
     */
    public VideoEventParams(String moduleCode, String moduleTxt,
                            String videoId, String passThrough, String action, String duration, String totalDuration) {
        this.moduleCode = moduleCode;
        this.moduleTxt = moduleTxt;
        this.videoId = videoId;
        this.passThrough = passThrough;
        this.action = action;
        // The short onStopEvent overload passes "" for totalDuration, so only the long overload
        // can send it.
        this.duration = duration;
        this.totalDuration = totalDuration;
    }

    public String getAction() {
        return action;
    }

    public String getDuration() {
        return duration;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public String getModuleTxt() {
        return moduleTxt;
    }

    public String getPassThrough() {
        return passThrough;
    }

    public String getTotalDuration() {
        return totalDuration;
    }

    public String getVideoId() {
        return videoId;
    }

}
