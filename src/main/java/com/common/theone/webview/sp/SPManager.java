/*
 * Singleton that reads and writes web view strings through SPHelper, returning an empty string for
 * missing keys. The helper is obtained only if the SDK context exists when the singleton is first
 * created.
 */
package com.common.theone.webview.sp;

import com.common.theone.base.TheoneSDKApplication;

public class SPManager {

    private static volatile SPManager mInstance = null;

    public static SPManager get() {
        if (mInstance == null) {
            synchronized (SPManager.class) {
                if (mInstance == null) {
                    mInstance = new SPManager();
                }
            }

        }
        return mInstance;
    }

    /**
     * The constructor runs once, so spHelper stays null if the SDK context was not available when
     * get() was first called.
     */
    private SPManager() {
        if (TheoneSDKApplication.getContext() != null) {
            spHelper = SPHelper.getHelper(TheoneSDKApplication.getContext());
        }
    }

    private SPHelper spHelper;

    public String getComWebviewData(String key) {
        // A key that was never saved returns "" rather than null.
        return spHelper.getString(key, "");
    }

    public void setComWebviewData(String key, String value) {
        spHelper.saveString(key, value);
    }

}
