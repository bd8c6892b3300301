/*
 * Bridge object whose two methods are called from page JavaScript. Each method logs its arguments,
 * then posts a task to the main thread that forwards the same strings to the stored listener.
 */
package com.torrivio.sdk.webview;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class ComWebviewAdJsInterface {
    private static final String TAG = "ComWebAdJsInterface";

    private OnUserAdWebviewListener OnUserAdWebviewListener;

    /**
     * Bound to the main looper because JavascriptInterface methods run on a WebView background
     * thread, so the listener callbacks arrive on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public ComWebviewAdJsInterface(OnUserAdWebviewListener OnUserAdWebviewListener) {
        this.OnUserAdWebviewListener = OnUserAdWebviewListener;
    }

    //允许javascript调用
    @JavascriptInterface
    public void videoDialog(final String data, final String closeDialog, final String lookOver, final String noVideo, final String jumpVideo) {
        // Arguments are logged at error level under this class's own tag, whatever the LogUtils
        // switch is set to.
        Log.e(TAG, "videoDialog--->" + "data: " + data + " closeDialog: " + closeDialog + " lookOver: "
                + lookOver + " noVideo: " + noVideo + " jumpVideo: " + jumpVideo);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener field is read when the posted task runs; if it is null, the call is
                // dropped.
                if (OnUserAdWebviewListener != null) {
                    OnUserAdWebviewListener.onVideoDialog(data, closeDialog, lookOver, noVideo, jumpVideo);
                }
            }
        });
    }

    @JavascriptInterface
    public void watchVideo(final String data, final String lookOver, final String jumpVideo) {
        Log.e(TAG, "watchVideo--->" + "data: " + data + " lookOver: " + lookOver + " jumpVideo: " + jumpVideo);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (OnUserAdWebviewListener != null) {
                    OnUserAdWebviewListener.onWatchVideo(data, lookOver, jumpVideo);
                }
            }
        });
    }
}
