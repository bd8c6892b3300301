package com.common.theone.webview;

/**
 * 描述： JS 接口回调给 webview 的内部监听
 */
public interface OnInnerWebviewListener {
    void jumpWebView(String url, String title, int type);

    void jumpAndroidPage(String url, String data);

    /**
     * @param data 请求返回的数据
     */
    void OnRequestSuccess(String functionName, String data);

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

    void dialog(String data, String funName);

    String getKey(String key);

    void setKey(String data);

    /**
     * Whether the page shown is one of the app's own (under THEONTHE_BASE_URL); only such a page
     * gets the user token and may open the app's screens.
     */
    boolean isAppPage();
}
