/*
 * Bridge object the WebView exposes to page script, where each @JavascriptInterface method is one
 * call the page can make. Most methods log and pass straight to the OnInnerWebviewListener given
 * at construction, doing nothing, or returning "" for getKey, when it is null. The rest answer
 * locally: common request parameters from ConfigUtils, switch and config lookups by zone, event
 * reporting, and GET and POST requests. For those requests, a successful body is handed back
 * through OnRequestSuccess to a page function the caller names, while other methods return their
 * results directly to script.
 */
package com.common.theone.webview.interfaces;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.https.ApiSecretParamFactory;
import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.interfaces.common.admodel.PreAdConfigs;
import com.common.theone.interfaces.common.model.RecommendListModel;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.webview.OnInnerWebviewListener;
import com.common.theone.webview.network.NetworkRequestGet;
import com.common.theone.webview.network.NetworkRequestPost;
import com.common.theone.webview.network.OnRequestCallback;
import com.google.gson.Gson;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public class ComWebviewJsInterface {
    private static final String TAG = "ComWebviewJsInterface";
    /**
     * Null-checked wherever it is used; with no listener, forwarding calls do nothing and
     * getComArgs never adds the token.
     */
    private OnInnerWebviewListener mOnInnerWebviewListener;

    public ComWebviewJsInterface(OnInnerWebviewListener onInnerWebviewListener) {
        mOnInnerWebviewListener = onInnerWebviewListener;
    }

    /**
     * js 交互 的方法启一个Activity
     *
     * @param url
     * @param data
     */
    @JavascriptInterface
    public void jumpAndroidPage(String url, String data) {
        // The listener decides whether to act; ComWebview's listener starts the screen only for
        // app pages.
        Log.i(TAG, "jumpAndroidPage---> url: " + url);
        if (mOnInnerWebviewListener != null) {
            mOnInnerWebviewListener.jumpAndroidPage(url, data);
        }
    }

    /**
     * 跳转到网页的方法
     *
     * @param url   网址
     * @param title 附加数据
     * @param type  类型
     */
    @JavascriptInterface
    public void jumpWebView(String url, String title, int type) {
        Log.i(TAG, "jumpWebView---> url: " + url + " data: " + title + " type：" + type);
        if (mOnInnerWebviewListener != null) {
            mOnInnerWebviewListener.jumpWebView(url, title, type);
        }
    }

    @JavascriptInterface
    public String getKey(String key) {
        Log.i(TAG, "getKey---> key: " + key);
        if (mOnInnerWebviewListener != null) {
            return mOnInnerWebviewListener.getKey(key);
        }
        // "" rather than null when there is no listener.
        return "";
    }

    @JavascriptInterface
    public void setKey(String data) {
        Log.i(TAG, "setKey---> data: " + data);
        if (mOnInnerWebviewListener != null) {
            mOnInnerWebviewListener.setKey(data);
        }
    }

    @JavascriptInterface
    public String getComArgs() {
        // Query string of app identity fields joined with & in a fixed order.
        String params = "channel=" + ConfigUtils.getChannel()
                + "&vestId=" + ConfigUtils.getVestId()
                + "&productId=" + ConfigUtils.getProductId()
                + "&version=" + ConfigUtils.getVersionCode()
                + "&udid=" + ConfigUtils.getMd5Udid()
                + "&osType=" + ConfigUtils.getPhoneType();
        String s = params;
        // The token is added only when the listener reports that the current page is under the
        // base URL.
        if (mOnInnerWebviewListener != null && mOnInnerWebviewListener.isAppPage()) {
            s += "&token=" + ConfigUtils.getUserToken();
        }
        // 日志中不输出用户 token
        Log.i(TAG, "getComArgs--->" + params + "&token=***");
        return s;
    }

    @JavascriptInterface
    public String getComArgsParam(String data) {
        Log.i(TAG, "getComArgsParam---> data: " + data);
        // data is appended after a & with no checks, so an empty data leaves a trailing & and keys
        // in data may repeat the common ones.
        String params = "channel=" + ConfigUtils.getChannel()
                + "&vestId=" + ConfigUtils.getVestId()
                + "&productId=" + ConfigUtils.getProductId()
                + "&version=" + ConfigUtils.getVersionCode()
                + "&udid=" + ConfigUtils.getMd5Udid()
                + "&osType=" + ConfigUtils.getPhoneType()
                + "&" + data;
        Log.i(TAG, "getComArgsParam---> params: " + params);

        // Returns whatever ApiSecretParamFactory.encryptRequestUrl produces for the whole string.
        String result = ApiSecretParamFactory.encryptRequestUrl(params);
        Log.i(TAG, "getComArgsParam---> result: " + result);
        return result;
    }

    /**
     * 发起 GET 网络请求
     *
     * @param url
     * @param contentType
     * @param data
     * @param functionName
     */
    @JavascriptInterface
    public void networkRequestGet(String url, String contentType, String data, String functionName) {
        Log.i(TAG, "networkRequestGet ---> url: " + url + " contentType：" + contentType + " data: " + data + " functionName: " + functionName);
        NetworkRequestGet networkRequestGet = new NetworkRequestGet();
        // Only success reaches the page: the body goes to OnRequestSuccess with functionName, and
        // onError is empty, so a failed request never calls the page back.
        networkRequestGet.doRequestGet(url, contentType, data, new OnRequestCallback() {
            @Override
            public void onSuccess(String data) {
                if (mOnInnerWebviewListener != null) {
                    mOnInnerWebviewListener.OnRequestSuccess(functionName, data);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 发起 POST 网络请求
     *
     * @param url
     * @param contentType
     * @param data
     * @param functionName
     */
    @JavascriptInterface
    public void networkRequestPost(String url, String contentType, String data, String functionName) {
        Log.i(TAG, "networkRequestPost---> url: " + url + " contentType：" + contentType + " data: " + data + " functionName: " + functionName);
        NetworkRequestPost networkRequestPost = new NetworkRequestPost();
        // Same contract as the GET version, with the request sent as POST.
        networkRequestPost.doRequestPost(url, contentType, data, new OnRequestCallback() {
            @Override
            public void onSuccess(String data) {
                if (mOnInnerWebviewListener != null) {
                    mOnInnerWebviewListener.OnRequestSuccess(functionName, data);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 获取对应zone的开关状态
     *
     * @param zone
     */
    @JavascriptInterface
    public boolean getSwitch(String zone) {
        Log.i(TAG, "getSwitch---> zone：" + zone);

        RecommendListModel recommendModel = AdConfigRecommends.getInstance().getRecommendModel(zone);
        // A zone with no recommend model reads as switched off.
        if (recommendModel == null) {
            return false;
        }else {
            return recommendModel.isDisplay();
        }
    }

    /**
     * 关闭当前页面
     *
     * @param data
     */
    @JavascriptInterface
    public void appBackPage(String data) {
        Log.i(TAG, "appBackPage---> data: " + data);
        // ComWebview's listener posts this to the user listener on its handler's thread.
        if (mOnInnerWebviewListener != null) {
            mOnInnerWebviewListener.appBackPage(data);
        }
    }

    /**
     * 显示 Android 组件
     *
     * @param data
     */
    @JavascriptInterface
    public void androidComponentShow(String data) {
        Log.i(TAG, "isDisplayAndroidComponent---> code: " + data);
        if (mOnInnerWebviewListener != null) {
            mOnInnerWebviewListener.androidComponentShow(data);
        }
    }

    /**
     * 隐藏 Android 组件
     *
     * @param data
     */
    @JavascriptInterface
    public void androidComponentHide(String data) {
        Log.i(TAG, "show---> code: " + data);
        if (mOnInnerWebviewListener != null) {
            mOnInnerWebviewListener.androidComponentHide(data);
        }
    }

    @JavascriptInterface
    public void dialog(String data, String funName) {
        Log.i(TAG, "dialog---> data: " + data + " funName: " + funName);

        if (mOnInnerWebviewListener != null) {
            mOnInnerWebviewListener.dialog(data, funName);
        }
    }

    /**
     * 获取对应zone的信息
     *
     * @param zone
     */
    @JavascriptInterface
    public String getConfig(String zone) {
        // May be null when the zone has no model; it is passed to Gson as-is.
        RecommendListModel recommendModel = AdConfigRecommends.getInstance().getRecommendModel(zone);
        String config = null;
        try {
            // config stays null only if serialisation throws.
            config = new Gson().toJson(recommendModel);
        } catch (Exception ignored) {

        }
        Log.i(TAG, "getConfig ---> zone：" + zone + " config: " + config);
        return config;
    }

    /**
     * 获取对应zone的预配置中 key 对应的值
     *
     * @param zone zone
     * @param key  获取的字段 key
     */
    @JavascriptInterface
    public String getPreConfig(String zone, String key) {
        // Passes zone and key straight to PreAdConfigs and returns its value unchanged.
        String value = PreAdConfigs.getInstance().getValue(zone, key);
        Log.i(TAG, "getPreConfig ---> zone：" + zone + " value: " + value);
        return value;
    }

    /**
     * 上报事件
     */
    @JavascriptInterface
    public void onEvent(String className, String extension) {
        Log.i(TAG, "onEvent ---> event: " + className+ " ext："+extension);
        try {

            // extension must be a JSON object whose entries are copied into the event, e.g.
            // {"from":"home"} reports className with from set to home. A parse failure prints the
            // stack trace and sends no event.
            JSONObject jsonObject = JSON.parseObject(extension);
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(jsonObject);
            TheoneclickAgent.onEvent(TheoneSDKApplication.getContext(), className,theoneEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
