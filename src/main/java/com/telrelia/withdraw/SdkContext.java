/*
 * Holds process-wide static slots for the host Application and the check listener, which both SDK
 * entry classes write and their flows read.
 */
package com.telrelia.withdraw;

import android.app.Application;

import com.telrelia.withdraw.listener.OnWithDrawCheckListener;

public class SdkContext {
    /**
     * Set on each start call from the launching activity; null before that.
     */
    private static Application application;
    private static OnWithDrawCheckListener listener;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        SdkContext.application = application;
    }

    public static OnWithDrawCheckListener getListener() {
        return listener;
    }

    public static void setListener(OnWithDrawCheckListener listener) {
        SdkContext.listener = listener;
    }
}
