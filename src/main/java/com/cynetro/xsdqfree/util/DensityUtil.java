/*
 * Converts a dp size to whole pixels for the given context by passing it straight to
 * DensityUtils.dpToPx.
 */
package com.cynetro.xsdqfree.util;

import android.content.Context;

import com.torrivio.sdk.utils.DensityUtils;

/**
 * dp to pixels.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }
}
