package com.torrivio.sdk.style.listeners;

/**
 * 广告请求回调<br>
 *
 */

public interface OnAdRequestListener {

    /**
     * 广告请求回调
     */
    void onAdLoaded();

    /**
     * 请求广告出错
     *
     * @param code 错误码，参考 CodeErrorConfig
     */
    void onAdLoadFail(int code, String message);
}
