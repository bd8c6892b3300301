/*
 * A bridge object whose @JavascriptInterface methods page script can call. Most methods forward
 * the call to the ComponentsInterfaces callback given to the constructor, and do nothing when that
 * callback is null. A few answer the page directly without the callback: the gender, the encrypted
 * common arguments and the bubble display switch. isAutoLottery returns false when there is no
 * callback.
 */
package com.talnodex.common.js.entity;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.common.theone.https.ApiSecretParamFactory;
import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.utils.ConfigUtils;
import com.talnodex.common.CommonLib;
import com.talnodex.common.util.GenderUtil;

import java.io.Serializable;

public class ComponentsBean implements Serializable {

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 接口回调监听
     */
    private ComponentsInterfaces turnCall;

    /**
     * call may be null; every forwarding method checks it before use.
     */
    public ComponentsBean(Context mContext, ComponentsInterfaces call) {
        this.mContext = mContext;
        this.turnCall = call;
    }

    /**
     * M糖， 泡泡
     */
    @JavascriptInterface
    public void bubble() {
        Log.e("alisa", "bubble");
        if (turnCall != null) {
            turnCall.bubble();
        }
    }


    @JavascriptInterface
    public void checkInSuccess(String result) {
        if (turnCall != null) {
            turnCall.checkInSuccess(result);
        }
    }

    /**
     * 打开dialog（砸金蛋 下雨）
     */
    @JavascriptInterface
    public void openDialog(String jsons) {
        if (turnCall != null) {
            // The page's openDialog is routed to the callback's bonus method; the callback
            // interface has no openDialog method.
            turnCall.bonus(jsons);
        }
    }

    /**
     * 添加到书架成功（老的）
     */
    @JavascriptInterface
    public void saveSuccess() {
        Log.e("alisa", "saveSuccess：");
        if (turnCall != null) {
            turnCall.saveSuccess();
        }
    }

    /**
     * 再来一次
     */
    @JavascriptInterface
    public void playAgain(String jsons) {
        Log.e("alisa", "playAgain：" + jsons);
        if (turnCall != null) {
            turnCall.playAgain(jsons);

        }
    }

    /**
     * 观看视频
     */
    @JavascriptInterface
    public void lookVideo(String jsons) {
        Log.e("alisa", "lookVideo：" + jsons);
        if (turnCall != null) {
            // Forwards to the same playAgain callback that the playAgain method uses, so the
            // handler tells the two apart only by the payload.
            turnCall.playAgain(jsons);

        }
    }


    /**
     * 领取金币
     */
    @JavascriptInterface
    public void getChip(String jsons) {
        Log.e("alisa", "getChip：" + jsons);
        if (turnCall != null) {
            turnCall.getChip(jsons);

        }
    }

    @JavascriptInterface
    public String getGender() {
        // Answered directly from GenderUtil, so it works even when no callback is set.
        return GenderUtil.getGender();
    }
    /**
     * 去书架页
     */
    @JavascriptInterface
    public void goBookShelfPage() {
        Log.e("alisa", "goBookShelfPage");
        if (turnCall != null) {
            turnCall.goBookShelfPage();
        }
    }


    /**
     * 右上角反馈
     */
    @JavascriptInterface
    public void showFeedbackBtn() {
        Log.e("alisa", "showFeedbackBtn");
        if (turnCall != null) {
            turnCall.showFeedbackBtn();
        }
    }

    /**
     * 跳转链接
     */
    @JavascriptInterface
    public void jumpWebView(String url) {
        Log.e("alisa", "jumpWebView-->url:" + url);
        if (turnCall != null) {
            turnCall.jumpWebView(url);
        }
    }

    /**
     * 获取加密后的公共参数
     */
    @JavascriptInterface
    public String getComArgs() {
        // Builds a query string of channel, vestId, productId, version, udid and osType, then
        // passes it through ApiSecretParamFactory.encryptRequestUrl. vestId comes from CommonLib
        // here, and the string is rebuilt on every call.
        String args = ApiSecretParamFactory.encryptRequestUrl("channel=" + ConfigUtils.getChannel() + "&vestId=" + CommonLib.getVestId() + "&productId=" + ConfigUtils.getProductId() + "&version=" + ConfigUtils.getVersionCode() + "&udid=" + ConfigUtils.getMd5Udid() + "&osType=" + ConfigUtils.getPhoneType());
        Log.e("getComArgs-->", args);
        return args;
    }

    /**
     * 泡泡是否展示
     */
    @JavascriptInterface
    public boolean isbubble() {
        // Reads the is_show_bubble switch from AdConfigs, passing true as the second argument.
        return AdConfigs.getInstance().isAdConfigsDisplay("is_show_bubble", true);
    }

    /**
     * 返回APP首页
     */
    @JavascriptInterface
    public void toRead() {
        if (turnCall != null) {
            // Routed to prizeToReadCallBack; the bridge name and the callback name differ.
            turnCall.prizeToReadCallBack();
        }
    }

    /**
     * 刷新首页
     */
    @JavascriptInterface
    public void successAdd() {
        if (turnCall != null) {
            // Routed to onRefreshBookshelf.
            turnCall.onRefreshBookshelf();
        }
    }

    /**
     * 去阅读页
     */
    @JavascriptInterface
    public void toDetail(String data) {
        if (turnCall != null) {
            turnCall.onToDetailRead(data);
        }
    }

    /**
     * 这个方法里需要获取两个参数：事件ID, 参数（参数需要解析出来，key每个H5不一样）
     */
    @JavascriptInterface
    public void events(String event_id, String params) {
        if (turnCall != null) {
            // params reaches the callback as the raw string from the page; parsing it is left to
            // the implementer.
            turnCall.events(event_id, params);
        }
    }

    /**
     * 获取自动开奖状态
     */

    @JavascriptInterface
    public boolean isAutoLottery() {
        if (turnCall != null) {
            // The callback's answer goes straight back to the page script as a boolean.
            return turnCall.isAutoLottery();
        }
        return false;
    }

    /**
     * 切换状态
     */
    @JavascriptInterface
    public void switchAutoLottery(boolean isOpen) {
        if (turnCall != null) {
            turnCall.switchAutoLottery(isOpen);
        }

    }

    /**
     * 提现三步曲
     */
    @JavascriptInterface
    public boolean getExchangeState() {
        return false;
    }



    /**
     * 提现三步曲
     */
    @JavascriptInterface
    public void setExchangeState() {
        return;
    }
}
