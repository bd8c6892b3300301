/*
 * Shows short and long toasts through the common ToastUtil using App.context(), so callers need no
 * Activity or Context of their own.
 */
package com.cynetro.xsdqfree.util;

import com.cynetro.xsdqfree.App;

/**
 * Toasts on the application context.
 */
public class ToastUtil {

    public static void showToast(String msg) {
        com.common.theone.utils.view.ToastUtil.showToast(App.context(), msg);
    }

    public static void showToastLong(String msg) {
        com.common.theone.utils.view.ToastUtil.showToastLong(App.context(), msg);
    }
}
