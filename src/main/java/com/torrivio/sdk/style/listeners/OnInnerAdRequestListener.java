/*
 * Internal load callback: success hands the loaded BaseSourceAdLoad back to the caller, and
 * failure gives an error code and message.
 */
package com.torrivio.sdk.style.listeners;

import com.torrivio.sdk.source.BaseSourceAdLoad;

public interface OnInnerAdRequestListener {

    /**
     * 内部加载回调
     */
    void onAdLoaded(BaseSourceAdLoad sourceAdLoad);

    /**
     * 内部请求广告出错
     *  @param code 错误码，参考 CodeErrorConfig
     */
    void onAdLoadFail(int code, String message);
}
