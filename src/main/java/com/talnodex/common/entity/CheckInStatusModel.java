/*
 * A single read-only flag, false unless parsing sets it.
 */
package com.talnodex.common.entity;

/**
 * Today's check-in state.
 */
public class CheckInStatusModel {

    private boolean checked;

    public boolean isChecked() {
        return checked;
    }
}
