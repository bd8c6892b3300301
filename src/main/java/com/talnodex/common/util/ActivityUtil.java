/*
 * Tells callers whether an Activity is null, finishing or destroyed, so they can skip work that
 * needs a live one.
 */
package com.talnodex.common.util;

import android.app.Activity;

public class ActivityUtil {

    public static boolean isInactive(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

}
