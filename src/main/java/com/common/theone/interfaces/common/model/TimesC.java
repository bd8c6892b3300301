/*
 * Wraps one SettingCallShow under the name settingCallShow with a getter and setter, while
 * RoundCBean holds the same type under the name viewVideo.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

public class TimesC implements Serializable {
    private SettingCallShow settingCallShow;

    public SettingCallShow getSettingCallShow() {
        return settingCallShow;
    }

    public void setSettingCallShow(SettingCallShow settingCallShow) {
        this.settingCallShow = settingCallShow;
    }
}
