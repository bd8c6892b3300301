/*
 * Names of JavaScript functions that app and page script share, so both sides refer to the same
 * string.
 */
package com.talnodex.common.js.constants;

public class JSConstants {
    public static final String wishLight = "wishLight";
    //激励视频页js方法
    /**
     * 抽奖完成红包奖励
     */
    public static final String redMoney = "redMoney";
    /**
     * 抽奖完成  零元购
     */
    public static final String zeroMoney = "zeroMoney";


    /**
     * webView加载完成调用的js方法名称
     */
    public static final String WEBVIEW_READY_LOAD_FUN = "webViewReady";
}
