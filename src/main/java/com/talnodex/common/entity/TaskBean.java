/*
 * Holds a task's unit and time integers plus two flags, canClick and isLook, which start at zero
 * or false until set. The flag getters use the is prefix, and setLook writes isLook.
 */
package com.talnodex.common.entity;

public class TaskBean {
    private int unit;
    private int time;
    private boolean canClick;
    private boolean isLook;

    public boolean isLook() {
        return isLook;
    }

    public void setLook(boolean look) {
        isLook = look;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }
}
