/*
 * Shows toast messages through one shared Toast, so a new message replaces the text on screen
 * instead of queueing another. Whichever call creates the Toast fixes its duration and gravity,
 * and later calls only swap the text. cancelToast clears it so the next call builds a new one.
 */
package com.common.theone.utils.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 描述： Toast 工具类，单例提示
 */
public class ToastUtil {
    private static Toast sToast;

    /**
     * Global switch that every show method checks first; false makes them return without creating
     * or updating anything.
     */
    public static boolean isShow = true;

    /**
     * 显示Toast
     */

    public static void showToast(Context context, int resId) {
        if (!isShow) return;
        if (sToast == null) {
            sToast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
            sToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            sToast.setText(resId);
        }
        sToast.show();
    }


    public static void showToast(Context context, String sequence) {
        if (!isShow) return;
        if (sToast == null) {
            sToast = Toast.makeText(context, sequence, Toast.LENGTH_LONG);
            sToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            //之前就存在一个 需要更改内容
            sToast.setText(sequence);
        }
        sToast.show();
    }


    public static void showToastLong(Context context, int resId) {
        if (!isShow) return;
        if (sToast == null) {
            // No center gravity is set here; e.g. if this call creates the Toast, a later
            // showToast(context, resId) reuses it at the default position and with long duration.
            sToast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
        } else {
            sToast.setText(resId);
        }
        sToast.show();
    }


    public static void showToastLong(Context context, String sequence) {
        if (!isShow) return;
        if (sToast == null) {
            sToast = Toast.makeText(context, sequence, Toast.LENGTH_LONG);
        } else {
            sToast.setText(sequence);
        }
        sToast.show();
    }


    public static void cancelToast() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
