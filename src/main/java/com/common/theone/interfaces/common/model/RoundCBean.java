/*
 * Wraps one SettingCallShow under the name viewVideo with a getter and setter; the reference stays
 * null until setViewVideo runs.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

public class RoundCBean implements Serializable {
    private SettingCallShow viewVideo;

    public SettingCallShow getViewVideo() {
        return viewVideo;
    }

    public void setViewVideo(SettingCallShow viewVideo) {
        this.viewVideo = viewVideo;
    }
}
