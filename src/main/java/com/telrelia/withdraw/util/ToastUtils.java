/*
 * Shows short toasts through one shared Toast object.
 */
package com.telrelia.withdraw.util;

import android.app.Application;
import android.widget.Toast;

import com.telrelia.withdraw.SdkContext;

public class ToastUtils {

    private static Toast toast;

    /**
     * Does nothing before the SDK has an Application. After that, the single Toast is reused and
     * its text replaced, so rapid calls update one toast instead of queueing several.
     */
    public static void show(String msg) {
        Application context = SdkContext.getApplication();
        if (context == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
