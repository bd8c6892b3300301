/*
 * ComWebview subclass whose only addition is a ComWebviewAdJsInterface, exposed to page JavaScript
 * as TheoneActivity once a listener is set.
 */
package com.torrivio.sdk.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.common.theone.webview.ComWebview;

public class ComAdWebview extends ComWebview {

    public ComAdWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private void addAdJsInterface(OnUserAdWebviewListener userWebviewListener) {
        try {
            // Any exception from registration is swallowed, so a failure leaves the page without
            // the bridge.
            this.addJavascriptInterface(new ComWebviewAdJsInterface(userWebviewListener),
                    "TheoneActivity");
        } catch (Exception e) {
        }
    }

    public void setOnUserAdWebviewListener(OnUserAdWebviewListener userWebviewListener) {
        addAdJsInterface(userWebviewListener);
    }

}
