/*
 * Bridges JavaScript calls from a WebView to a PrizeCallBack. Each getPrize overload logs its
 * arguments under one tag and then forwards them. When no callback was supplied, it only logs. The
 * seven- and six-argument forms reach the field-based callback, and the one-string form reaches
 * the JSON variant.
 */
package com.jalvono.extract.business.prize;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class PrizeInterface {

    private PrizeCallBack callBack;

    public PrizeInterface(PrizeCallBack callBack) {
        this.callBack = callBack;
    }

    @JavascriptInterface
    public void getPrize(int adType, String rewardName, int rewardType,
            String prizeName, String prizeImg, String callBackName, String cancelName) {
        Log.e("奖品碎片", "adType-->" + adType + "\n" + "rewardName-->" + rewardName + "\n"
                + "rewardType-->" + rewardType + "\n"
                + "prizeName-->" + prizeName + "\n" + "prizeImg-->" + prizeImg + "\n"
                + "callBackName-->" + callBackName + "\n"
                + "cancelName-->" + cancelName);
        if (callBack != null)
            callBack.prizeCallBack(adType, rewardName, rewardType, prizeName, prizeImg, callBackName,
                    cancelName);
    }

    @JavascriptInterface
    public void getPrize(int adType, String rewardName, int rewardType,
            String prizeName, String prizeImg, String callBackName) {
        Log.e("奖品碎片", "adType-->" + adType + "\n" + "rewardName-->" + rewardName + "\n"
                + "rewardType-->" + rewardType + "\n"
                + "prizeName-->" + prizeName + "\n" + "prizeImg-->" + prizeImg + "\n"
                + "callBackName-->" + callBackName);
        // The page gives no cancel name here, so an empty string is passed and this path never
        // hands the callback a null cancelName.
        if (callBack != null)
            callBack.prizeCallBack(adType, rewardName, rewardType, prizeName, prizeImg, callBackName,
                    "");
    }

    @JavascriptInterface
    public void getPrize(String jsonObject) {
        Log.e("奖品碎片--jsonObject", jsonObject);
        if (callBack != null) {
            callBack.prizeCallBack(jsonObject);
        }
    }
}
