/*
 * Wraps one TimeRedpacketBean under the name timeRedpacket with a getter and setter; the field
 * stays null until set.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

public class TimeCBean implements Serializable {
    private TimeRedpacketBean timeRedpacket;

    public TimeRedpacketBean getTimeRedpacket() {
        return timeRedpacket;
    }

    public void setTimeRedpacket(TimeRedpacketBean timeRedpacket) {
        this.timeRedpacket = timeRedpacket;
    }
}
