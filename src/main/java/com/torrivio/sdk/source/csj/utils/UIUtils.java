/*
 * Static view helpers: dp conversion through DensityUtils, screen size from the display metrics of
 * the resources, and removing a view from its parent.
 */
package com.torrivio.sdk.source.csj.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torrivio.sdk.utils.DensityUtils;

public class UIUtils {

    /**
     * dp 转 px
     */
    public static int dp2px(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 从父布局中移除
     */
    public static void removeFromParent(View view) {
        // A view with no parent, or with a parent that is not a ViewGroup, is left unchanged.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
