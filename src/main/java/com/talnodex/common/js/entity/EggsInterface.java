/*
 * A JavaScript bridge for a page that calls its methods by name. playAgain, onEvent and openDialog
 * log their arguments, then forward them unchanged to the EggTurntable callback if one was given.
 * Without a callback they only log. getComArgs answers the page directly with an encrypted string
 * of common request parameters.
 */
package com.talnodex.common.js.entity;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.common.theone.https.ApiSecretParamFactory;
import com.common.theone.utils.ConfigUtils;

public class EggsInterface {
    private Context mContext;
    private EggTurntable turnCall;


    /**
     * call may be null; each forwarding method checks it first.
     */
    public EggsInterface(Context context, EggTurntable call) {
        this.mContext = context;
        this.turnCall = call;
    }

    /**
     * 再来一次
     */
    @JavascriptInterface
    public void playAgain(String jsons) { //錘蛋js方法
        Log.i("EggsInterface", "playAgain:" + jsons);
        if (turnCall != null) {
            turnCall.playAgain(jsons);
        }
    }
    /**
     * 事件回调
     */
    @JavascriptInterface
    public void onEvent(String key,String value) { //錘蛋js方法
        // Logs the key and value before forwarding, even when no callback is set.
        Log.e("EggsInterface", "onEvent:key-->" + key+";value-->"+value);
        if (turnCall != null) {
            turnCall.onEvent(key,value);
        }
    }

    /**
     * 金币弹窗
     */
    @JavascriptInterface
    public void openDialog(String jsons) { //錘蛋js方法
        Log.e("EggsInterface", "openDialog:json-->" + jsons);
        if (turnCall != null) {
            turnCall.openDialog(jsons);
        }
    }


    /***
     * 获取加密后的参数，每次调用重新计算
     */
    @JavascriptInterface
    public String getComArgs() {
        // Same parameter list as ComponentsBean.getComArgs, but vestId is read from ConfigUtils
        // here. The query string is joined in order, then encrypted by
        // ApiSecretParamFactory.encryptRequestUrl.
        String args = ApiSecretParamFactory.encryptRequestUrl("channel=" + ConfigUtils.getChannel() + "&vestId=" + ConfigUtils.getVestId() + "&productId=" + ConfigUtils.getProductId() + "&version=" + ConfigUtils.getVersionCode() + "&udid=" + ConfigUtils.getMd5Udid() + "&osType=" + ConfigUtils.getPhoneType());
        Log.e("传递的param", args);

        return args;
    }
}
