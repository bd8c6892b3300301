/*
 * Holds one boolean, selected, set from the constructor argument and read or replaced through
 * getSelect and setSelect.
 */
package com.cynetro.xsdqfree.event;

/**
 * @Describe 首页选择性别的消息
 */
public class UserSelectGender {

    private boolean selected;

    public UserSelectGender(boolean b) {
        this.selected = b;
    }

    public boolean getSelect() {
        return selected;
    }

    public void setSelect(boolean b) {
        this.selected = b;
    }
}
