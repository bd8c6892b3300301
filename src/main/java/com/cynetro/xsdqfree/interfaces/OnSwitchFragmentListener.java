/*
 * Single callback whose argument is an Android view id, not a tab index.
 */
package com.cynetro.xsdqfree.interfaces;

/**
 * Implemented by the host of the tabs: switches to the tab given by its view id.
 */
public interface OnSwitchFragmentListener {

    void onSwitch(int switchId);
}
