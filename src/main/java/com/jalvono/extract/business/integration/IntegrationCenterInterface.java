/*
 * Bridge object for the integration-center WebView page. The read methods return data to the
 * script: render returns the stored preference under bigResultEntity, and getComArgs, comeType and
 * activityTime return values set by the constructor or setters. The action methods forward page
 * calls to IntegrationCenterCallBack. Before doing so they turn most callback function names into
 * javascript:name() strings through getReturnFunctionName. With a null callback, actions are
 * dropped and only logged.
 */
package com.jalvono.extract.business.integration;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.common.theone.utils.data.PreferencesUtils;
import com.common.theone.utils.log.LogUtils;

public class IntegrationCenterInterface {

    /**
     * This is the simple name of the callback interface, "IntegrationCenterCallBack", not of this
     * class.
     */
    public static final String TAG = IntegrationCenterCallBack.class.getSimpleName();
    private IntegrationCenterCallBack callBack;
    private String renderJsonObject;
    //页面类型，为空时comeType()返回-1
    private String comType = "";
    //活动剩余时间，原样传给h5
    private String activityTime = "";

    /**
     * With this constructor renderJsonObject stays null and comType and activityTime stay "", so
     * comeType returns -1 and activityTime returns "".
     */
    public IntegrationCenterInterface(IntegrationCenterCallBack callBack) {
        this.callBack = callBack;
    }

    public IntegrationCenterInterface(IntegrationCenterCallBack callBack, String renderJsonObject, String activityTime, String comType) {
        this.callBack = callBack;
        this.renderJsonObject = renderJsonObject;
        this.activityTime = activityTime;
        this.comType = comType;
    }

    @JavascriptInterface
    public String render() {
        // The preference is read twice, once for the log and once for the return value, both under
        // the same key.
        LogUtils.e(TAG, PreferencesUtils.getString("bigResultEntity"));
        return PreferencesUtils.getString("bigResultEntity");
    }

    @JavascriptInterface
    public String getComArgs() {
        LogUtils.e("getComArgs-->", "" + renderJsonObject);
        return renderJsonObject;
    }

    @JavascriptInterface
    public void checkIn(String id, String functionName, String rewardType, String coins, String showVideo, String ruleId) {
        Log.e(TAG, getReturnFunctionName(functionName) + "---" + id + rewardType + "---" + coins + "---" + showVideo + "---" + ruleId);
        if (null != callBack) {
            callBack.checkIn(id, getReturnFunctionName(functionName), rewardType, coins, showVideo, ruleId);
        }
    }

    @JavascriptInterface
    public int comeType() {
        Log.e(TAG, "comeType");
        // A null or empty comType gives -1; otherwise it is parsed as a decimal, e.g. "2" gives 2,
        // and text that is not a number makes parseInt throw NumberFormatException.
        return TextUtils.isEmpty(comType) ? -1 : Integer.parseInt(comType);
    }

    @JavascriptInterface
    public String activityTime() {
        Log.e(TAG, "activityTime" + activityTime);
        // A null value is returned as "", so the page never gets null from here.
        return TextUtils.isEmpty(activityTime) ? "" : activityTime;
    }

    @JavascriptInterface
    public void initPageFailRetry() {
        Log.e("initPageFailRetry", "initPageFailRetry");
        if (null != callBack) {
            callBack.initPageFailRetry();
        }
    }

    @JavascriptInterface
    public void receiveAward(String type, String functionName) {
        Log.e(TAG, type + "---" + functionName);
        if (null != callBack) {
            // The two-argument form forwards an empty rule.
            callBack.receiveAward(type, getReturnFunctionName(functionName), "");
        }
    }

    @JavascriptInterface
    public void receiveAward(String type, String functionName, String rule) {
        Log.e(TAG, type + "\n---" + functionName + "\n---" + rule);
        if (null != callBack) {
            // toString on a String returns the same text, but a null rule throws
            // NullPointerException before the callback runs.
            callBack.receiveAward(type, getReturnFunctionName(functionName), rule.toString());
        }
    }

    @JavascriptInterface
    public void seeVideo(String type, String functionName, String rule) {
        Log.e(TAG, type + "\n---" + functionName + "\n---" + rule);
        if (null != callBack) {
            callBack.seeVideo(type, getReturnFunctionName(functionName), rule.toString());
        }
    }

    @JavascriptInterface
    public void toFinish(String functionName) {
        Log.e(TAG, functionName);
        if (null != callBack) {
            // Unlike the other actions, the function name is passed through without wrapping.
            callBack.toFinish(functionName);
        }
    }

    @JavascriptInterface
    public void addScore(String functionName) {
        Log.e(TAG, getReturnFunctionName(functionName));
        if (null != callBack) {
            callBack.addScore(getReturnFunctionName(functionName));
        }
    }

    @JavascriptInterface
    public void receiveUserAward(String id, String functionName, String title, int type, String price, String goodid, String buyfunctionName) {
        Log.e(TAG, "functionName" + id + "--" + functionName + "--" + title + "--" + type + "--" + price + "---" + goodid);
        if (null != callBack) {
            // The int type is turned into decimal text, e.g. 3 becomes "3", and both function
            // names are wrapped.
            callBack.receiveUserAward(id, getReturnFunctionName(functionName), title, type + "", price, goodid, getReturnFunctionName(buyfunctionName));
        }
    }

    @JavascriptInterface
    public void receiveAward(String id) {
        Log.e(TAG, "functionName");
        if (null != callBack) {
            callBack.receiveUserAward(getReturnFunctionName(id));
        }
    }

    @JavascriptInterface
    public void jumpToNextPage(String url) {
        Log.e(TAG, "jumpToNextPage：" + url);
        if (null != callBack) {
            callBack.jumpToNextPage(url);
        }
    }

    @JavascriptInterface
    public void download(String url) {
        Log.e(TAG, "download" + url);
        if (null != callBack) {
            callBack.download(url);
        }
    }

    //携带方法的名称回调
    public static String getReturnFunctionName(String functionName) {
        // Null or empty gives ""; otherwise "cb" becomes "javascript:cb()".
        return TextUtils.isEmpty(functionName) ? "" : "javascript:" + functionName + "()";
    }

    public String getRenderJsonObject() {
        return renderJsonObject;
    }

    public void setRenderJsonObject(String renderJsonObject) {
        // The value stored here is what getComArgs returns on the next call from the page.
        this.renderJsonObject = "";
        this.renderJsonObject = renderJsonObject;
    }

    public String getComType() {
        return comType;
    }

    public void setComType(String comType) {
        // comType must be empty or decimal text for comeType to return without an exception.
        this.comType = comType;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        // The value is returned as is by activityTime, with null returned as "".
        this.activityTime = activityTime;
    }
}
