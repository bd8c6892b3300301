/*
 * Gives the status bar height in pixels by delegating to StatusBarUtils for the given context.
 */
package com.cynetro.xsdqfree.util;

import android.content.Context;

import com.telrelia.withdraw.util.StatusBarUtils;

/**
 * Screen measures.
 */
public class DisplayUtil {

    /**
     * 状态栏高度（像素），取不到时为 0
     */
    public static int getStateBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }
}
