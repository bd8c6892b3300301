/*
 * Holds the optional fields of one picture event and has no setters. PictureEventUtils builds it,
 * and its onEvent reads each getter back, dropping any string that is null or empty. There are
 * three constructors: one for the base fields, one that adds an action, and one that adds an
 * action and a duration. Any field a constructor does not set stays null.
 */
package com.ixmebex.analytics.picture;

class PictureEventParams {
    private String moduleCode;

    private String moduleTxt;

    /**
     * Defaults to 0, but every constructor overwrites it; onEvent sends it only when resId is
     * non-empty.
     */
    private int resType = 0;

    private String resId;

    private String action;

    private String duration;

    public PictureEventParams(String moduleCode, String moduleTxt,
                              String resId, int resType) {
        this.moduleCode = moduleCode;
        this.moduleTxt = moduleTxt;
        this.resType = resType;
        this.resId = resId;
    }

    public PictureEventParams(String moduleCode, String moduleTxt,
                              String resId,int resType, String action) {
        this.moduleCode = moduleCode;
        this.moduleTxt = moduleTxt;
        this.resId = resId;
        this.resType = resType;
        this.action = action;
    }

    /**
     * Only onStopEvent uses this form, and it passes an empty action so that only duration is
     * added to the event.
     */
    public PictureEventParams(String moduleCode, String moduleTxt,
                              String resId,int resType, String action, String duration) {
        this.moduleCode = moduleCode;
        this.moduleTxt = moduleTxt;
        this.resId = resId;
        this.resType = resType;
        this.action = action;
        this.duration = duration;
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

    public String getResId() {
        return resId;
    }

    public int getResType() {
        return resType;
    }
}
