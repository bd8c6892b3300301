/*
 * Bridges JavaScript in a WebView to native code through methods annotated for the JavaScript
 * interface. Most of them log the call and hand their argument unchanged to the TaskInterfaces
 * callback given at construction. When that callback is null, those forwarding calls do nothing. A
 * smaller group answers JavaScript directly without the callback: the auto-lottery flag is read
 * and written through SpHelper, the book id from the second constructor is returned, and a query
 * string of device and build parameters is built and passed through ApiSecretParamFactory. Android
 * runs these methods on the WebView's bridge thread, not the main thread.
 */
package com.talnodex.common.js.entity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.common.theone.https.ApiSecretParamFactory;
import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.utils.ConfigUtils;
import com.google.gson.Gson;
import com.talnodex.common.CommonLib;
import com.talnodex.common.db.SpHelper;

public class TaskCenter {

    /**
     * Target of every forwarded call; it may be null, which is why each forwarding method checks
     * it before calling.
     */
    private TaskInterfaces taskCall;
    private Context mContext;
    /**
     * Starts as an empty string so getBookId has a value to test when the two-argument constructor
     * is used.
     */
    private String bookId = "";
    private Gson gson = new Gson();
    private final String TAG = TaskCenter.class.getSimpleName();

    public TaskCenter(Context mContext, TaskInterfaces taskCall) {
        this.mContext = mContext;
        this.taskCall = taskCall;
    }

    public TaskCenter(Context mContext, TaskInterfaces taskCall, String bookId) {
        this.mContext = mContext;
        this.taskCall = taskCall;
        this.bookId = bookId;
    }

    /**
     * No-argument overload for pages that call without data; it forwards an empty string, so the
     * callback is reached on the same withdrawal path as the one-argument forms.
     */
    @JavascriptInterface
    public void toWithdrawalPage() {
        Log.e(TAG, "withdrawal---toWithdrawalPage()");
        if (taskCall != null) {
            taskCall.withdrawal("");
        }
    }

    /**
     * The WebView bridge chooses between the two toWithdrawalPage overloads by argument count;
     * this one and withdrawal below both reach the same callback with the string unchanged.
     */
    @JavascriptInterface
    public void toWithdrawalPage(String str) {
        Log.e(TAG, "withdrawal---toWithdrawalPage(json)");
        if (taskCall != null) {
            taskCall.withdrawal(str);
        }
    }

    @JavascriptInterface
    public void withdrawal(String str) {
        Log.e(TAG, "withdrawal---withdrawal(json)");
        if (taskCall != null) {
            taskCall.withdrawal(str);
        }
    }

    @JavascriptInterface
    public void jumpWebView(String url) {
        Log.e(TAG, "jumpWebView" + url);
        if (taskCall != null) {
            taskCall.jumpWebView(url);
        }
    }

    @JavascriptInterface
    public void showRecommendBook() {
        if (taskCall != null) {
            taskCall.showRecommendBook();
        }
    }

    @JavascriptInterface
    public void lookVideoSave(String str) {
        Log.e(TAG, "lookVideoSave" + str);
        if (taskCall != null) {
            taskCall.lookVideoSave(str);
        }
    }

    /**
     * Forwards to showVideoDialog, the same callback the showVideoDialog bridge method uses, so
     * JavaScript may call either name.
     */
    @JavascriptInterface
    public void openDialog(String str) {
        Log.e(TAG, "openDialog" + str);
        if (taskCall != null) {
            taskCall.showVideoDialog(str);
        }
    }

    /**
     * Routes to lookVideoSave, not lookVideoStart, so it behaves exactly like the lookVideoSave
     * bridge method.
     */
    @JavascriptInterface
    public void lookVideo(String str) {
        Log.e(TAG, "lookVideo" + str);
        if (taskCall != null) {
            taskCall.lookVideoSave(str);
        }
    }

    @JavascriptInterface
    public void lookVideoSaveSuccess(String str) {
        Log.e(TAG, "lookVideoSaveSuccess" + str);
        if (taskCall != null) {
            taskCall.lookVideoSaveSuccess(str);
        }
    }

    @JavascriptInterface
    public void lookVideoStart(String str) {
        Log.e(TAG, "lookVideoStart" + str);
        if (taskCall != null) {
            taskCall.lookVideoStart(str);
        }
    }

    @JavascriptInterface
    public void toBookCityPage() {
        if (taskCall != null) {
            taskCall.toBookCityPage();
        }
    }


    @JavascriptInterface
    public void bonus(String json) {
        Log.e(TAG, "bonus" + json);
        if (taskCall != null) {
            taskCall.bonus(json);
        }
    }

    @JavascriptInterface
    public void showDoubleRewardDialog(String json) {
        Log.e(TAG, "showDoubleRewardDialog" + json);
        if (taskCall != null) {
            taskCall.showDoubleRewardDialog(json);
        }
    }

    /**
     * Forwards an empty string in place of the JSON argument.
     */
    @JavascriptInterface
    public void showDoubleRewardDialog() {
        Log.e(TAG, "showDoubleRewardDialog");
        if (taskCall != null) {
            taskCall.showDoubleRewardDialog("");
        }
    }

    /**
     * Reads the stored flag through SpHelper and does not depend on taskCall, so it answers even
     * when no callback was supplied.
     */
    @JavascriptInterface
    public boolean isAutoLottery() {
        return SpHelper.getInstance().isAutoLottery();
    }

    /**
     * Persists the flag through SpHelper; a later isAutoLottery call returns the value set here.
     */
    @JavascriptInterface
    public void switchAutoLottery(boolean autoLottery) {
        SpHelper.getInstance().setAutoLottery(autoLottery);
    }


    @JavascriptInterface
    public void onEvent(String key, String label) {
        Log.e(TAG, "onEvent-->key：" + key + "  value：" + label);
        if (taskCall != null) {
            taskCall.onEvent(key, label);
        }
    }

    @JavascriptInterface
    public void toDetail(String json) {
        Log.e(TAG, "toDetail" + json);
        if (taskCall != null) {
            taskCall.toDetail(json);
        }
    }

    @JavascriptInterface
    public String getBookId() {
        // TextUtils.isEmpty is true for both null and an empty string, so a null bookId passed to
        // the constructor reaches JavaScript as an empty string rather than null.
        if (!TextUtils.isEmpty(bookId)) {
            Log.e(TAG, "getBookId===" + bookId);
            return bookId + "";
        } else {
            Log.e(TAG, "getBookId===");
            return "";
        }
    }

    @JavascriptInterface
    public void finishPage() {
        Log.e(TAG, "finishPage");
        if (taskCall != null) {
            taskCall.finishPage();
        }
    }

    @JavascriptInterface
    public void toCasePage() {
        Log.e(TAG, "toCasePage");
        if (taskCall != null) {
            taskCall.toCasePage();
        }
    }

    @JavascriptInterface
    public void toLoginPage() {
        Log.e(TAG, "toLoginPage");
        if (taskCall != null) {
            taskCall.toLoginPage();
        }
    }

    @JavascriptInterface
    public void hideVideoGiftBtn() {
        Log.e(TAG, "hideVideoGiftBtn");
        if (taskCall != null) {
            taskCall.hideVideoGiftBtn();
        }
    }

    @JavascriptInterface
    public void addOneDayVip() {
        Log.e(TAG, "addOneDayVip");
        if (taskCall != null) {
            taskCall.addOneDayVip();
        }
    }

    @JavascriptInterface
    public void showVideoDialog(String str) {
        Log.e(TAG, "showVideoDialog：" + str);
        if (taskCall != null) {
            taskCall.showVideoDialog(str);
        }
    }

    @JavascriptInterface
    public void showVideoGiftBtn() {
        Log.e(TAG, "showVideoGiftBtn");
        if (taskCall != null) {
            taskCall.showVideoGiftBtn();
        }
    }

    @JavascriptInterface
    public void updateCountdown() {
        Log.e(TAG, "updateCountdown");
        if (taskCall != null) {
            taskCall.updateCountdown();
        }
    }

    @JavascriptInterface
    public boolean getLoginStatus() {
        Log.e(TAG, "getLoginStatus");
        // Returns true on every call without reading any stored login state.
        return true;
    }

    /**
     * @return true 显示  false 不显示
     */
    @JavascriptInterface
    public boolean iPhone11LotteryShow() {
        // The answer comes entirely from AdConfigs for the key passed here; true means the entry
        // is shown, false that it is hidden.
        return AdConfigs.getInstance().isAdConfigsDisplay("task_iPhone11_lottery");
    }

    @JavascriptInterface
    public String getComArgs() {
        // Pairs are joined in a fixed order, channel, vestId, productId, version, udid and then
        // osType, each as name=value separated by &; no URL encoding is applied to the values
        // here.
        String args = "channel=" + ConfigUtils.getChannel() + "&vestId=" + CommonLib.getVestId() +
                "&productId=" + ConfigUtils.getProductId() +
                "&version=" + ConfigUtils.getVersionCode() +
                "&udid=" + ConfigUtils.getMd5Udid()
                + "&osType=" + ConfigUtils.getPhoneType();

        // JavaScript receives the string returned by ApiSecretParamFactory.encryptRequestUrl, not
        // the plain query string; that same result is what gets logged.
        String args2 = ApiSecretParamFactory.encryptRequestUrl(args);
        Log.e("getComArgs-->", args2);
        return args2;
    }

}
