/*
 * Lists the callbacks a task screen implements to receive what TaskCenter forwards from
 * JavaScript, one method per bridge action, with JSON or type strings passed through untouched.
 * Implementations are invoked on the WebView's bridge thread.
 */
package com.talnodex.common.js.entity;

/**
 * 任务界面  回调
 */

public interface TaskInterfaces {

    void withdrawal(String json);

    void jumpWebView(String url);

    void showRecommendBook();

    void lookVideoSave(String type);

    void lookVideoSaveSuccess(String type);

    void lookVideoStart(String type);

    void toBookCityPage();

    void bonus(String json);

    void showDoubleRewardDialog(String json);

    void onEvent(String key, String label);

    void toDetail(String json);

    void finishPage();

    void toCasePage();

    void toLoginPage();

    void hideVideoGiftBtn();

    void addOneDayVip();

    void showVideoDialog(String dialogType);

    void showVideoGiftBtn();

    void updateCountdown();
}
