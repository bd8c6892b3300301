/*
 * Converts dp through DDMHSystemUtil and sp through Android's TypedValue, using the context's
 * display metrics.
 */
package com.cynetro.xsdqfree.util;

import android.content.Context;
import android.util.TypedValue;

import com.common.theone.utils.device.DDMHSystemUtil;

/**
 * dp/sp to pixels.
 */
public class ScreenUtils {

    public static int dpToPx(Context context, int dp) {
        return DDMHSystemUtil.dp2px(context, dp);
    }

    public static int spToPx(Context context, int sp) {
        // The cast truncates: 15 sp at scale 2.5 gives 37.5, returned as 37.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
