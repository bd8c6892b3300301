/*
 * Two callbacks: onVisible receives a View visibility value for the tab bar, and getBottomGroup
 * supplies the container.
 */
package com.cynetro.xsdqfree.interfaces;

import android.view.ViewGroup;

/**
 * Implemented by the host of the bookshelf: hides or shows the bottom tab bar while the shelf is
 * edited and gives the group the edit bar is put into.
 */
public interface OnBookCaseEditListener {

    void onVisible(int visibility);

    ViewGroup getBottomGroup();
}
