/*
 * Holds one boolean, isOnlyRefresh; the no-argument constructor sets it false, the other takes it
 * from its argument, and a setter can change it later.
 */
package com.cynetro.xsdqfree.event;

public class RefreshTaskPage {

    private boolean isOnlyRefresh;

    public RefreshTaskPage() {
        isOnlyRefresh = false;
    }

    public RefreshTaskPage(boolean isOnlyRefresh) {
        this.isOnlyRefresh = isOnlyRefresh;
    }

    public boolean isOnlyRefresh() {
        return isOnlyRefresh;
    }

    public void setOnlyRefresh(boolean onlyRefresh) {
        isOnlyRefresh = onlyRefresh;
    }
}
