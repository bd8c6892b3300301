/*
 * A tab fragment's onSwitch call only stores the id in lastSwitch, so a test can read which tab
 * was requested.
 */
package com.cynetro.xsdqfree;

import android.support.v7.app.AppCompatActivity;

import com.cynetro.xsdqfree.interfaces.OnSwitchFragmentListener;

/**
 * Hosts one main-screen tab in tests, with the tab-switch callback the tabs call on their host.
 */
public class TabHost extends AppCompatActivity implements OnSwitchFragmentListener {

    public int lastSwitch;

    @Override
    public void onSwitch(int switchId) {
        lastSwitch = switchId;
    }
}
