package com.torrivio.sdk.utils;

import android.content.Context;

public class DensityUtils {
    /**
     * 将dp转换成px
     * @param context 上下文
     * @param dpVal dp值
     * @return 返回对应的px值
     */
    public static int dpToPx(Context context, float dpVal) {
        // Adds or subtracts 0.5 before truncating so the value rounds half away from zero; e.g.
        // 10dp at density 2.75 gives 27.5 plus 0.5, so 28px.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f * (dpVal >= 0 ? 1 : -1));
    }
    /**
     * 将px转换成dp
     * @param context 上下文
     * @param pxVal px值
     * @return 返回对应的dp值
     */
    public static int pxToDp(Context context, int pxVal) {
        // Same rounding as dpToPx; e.g. -7px at density 2 gives -3.5 minus 0.5, so -4dp.
        return (int) (pxVal / context.getResources().getDisplayMetrics().density + 0.5f * (pxVal >= 0 ? 1 : -1));
    }
}
