package com.cynetro.xsdqfree.util;

import android.content.Context;

/**
 * Screen measures.
 */
public class DisplayUtil {

    /**
     * 状态栏高度（像素），取不到时为 0
     */
    public static int getStateBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
