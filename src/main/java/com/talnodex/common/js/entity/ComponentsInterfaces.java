/*
 * Callbacks that ComponentsBean forwards page script calls to; the implementer decides what each
 * one does. Because the calls come through @JavascriptInterface methods, they arrive on the
 * WebView bridge thread rather than the main thread. isAutoLottery is the only method whose answer
 * goes back to the page.
 */
package com.talnodex.common.js.entity;

public interface ComponentsInterfaces {
    /**
     * M糖， 泡泡
     */
    void bubble();


    /**
     * Receives the result string that the page passed to checkInSuccess, unchanged.
     */
    void checkInSuccess(String data);


    /**
     * 刷新书架
     */
    void saveSuccess();

    /**
     * 再来一次
     */
    void playAgain(String s);


    /**
     * 领取金币
     */
    void getChip(String s);

    /**
     * 去书架页
     */
    void goBookShelfPage();


    /**
     * 右上角反馈
     */

    void showFeedbackBtn();

    /**
     * 跳转链接
     */
    void jumpWebView(String url);
    /**
     * 返回APP首页
     */
    void prizeToReadCallBack();
    /**
     * 刷新首页
     */
    void onRefreshBookshelf();
    /**
     * 去阅读页
     */
    void onToDetailRead(String data);
    /**
     * 事件回调
     */
    void events(String event_id, String params);
    /**
     * 获取自动开奖状态
     */
    boolean isAutoLottery();

    /**
     * 切换自动开奖状态
     */
    void switchAutoLottery(boolean isOpen);

    /**
     * 金币弹窗
     */
    void bonus(String data);

}
