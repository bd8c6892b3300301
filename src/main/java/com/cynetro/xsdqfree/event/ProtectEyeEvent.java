/*
 * Holds a single boolean for whether protect-eye mode is on, set at construction and changeable
 * afterwards through setProtect.
 */
package com.cynetro.xsdqfree.event;

/**
 * @Describe 护眼模式消息
 */
public class ProtectEyeEvent {
    private boolean isProtect;

    public ProtectEyeEvent(boolean isProtect){
        this.isProtect = isProtect;
    }

    public boolean isProtect() {
        return isProtect;
    }

    public void setProtect(boolean isProtect) {
        this.isProtect = isProtect;
    }
}
