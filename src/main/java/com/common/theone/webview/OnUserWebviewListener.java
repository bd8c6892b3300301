/*
 * Host-facing callbacks for page requests the view does not handle itself; the view invokes them
 * through its handler, not on the bridge thread.
 */
package com.common.theone.webview;

public interface OnUserWebviewListener {
    void jumpWebView(String url, String title, int type);

    /**
     * 显示 Android 组件
     *
     * @param data
     */
    void androidComponentShow(String data);

    /**
     * 隐藏 Android 组件
     *
     * @param data
     */
    void androidComponentHide(String data);

    void appBackPage(String data);

    void dialog(String data);
}
