/*
 * Reports whether any network is connected by passing the context to DDMHSystemUtil.isConnected
 * and returning its answer unchanged.
 */
package com.talnodex.common.util;

import android.content.Context;

import com.common.theone.utils.device.DDMHSystemUtil;

/**
 * Network state for the book screens.
 */
public class WifiUtils {

    /**
     * True when any network is connected (not only wifi).
     */
    public static boolean hasConnect(Context context) {
        return DDMHSystemUtil.isConnected(context);
    }
}
