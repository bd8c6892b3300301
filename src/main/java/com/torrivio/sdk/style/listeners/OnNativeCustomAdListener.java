/*
 * Callbacks for a native custom ad. onRenderView passes the rendered view together with its
 * NativeCustomAdInfo, and the other methods report load success, click, show and load failure with
 * a code and message.
 */
package com.torrivio.sdk.style.listeners;

import android.view.View;

import com.torrivio.sdk.data.entity.NativeCustomAdInfo;

public interface OnNativeCustomAdListener {
    /**
     * 渲染回调
     */
    void onRenderView(View view, NativeCustomAdInfo nativeCustomAdInfo);

    /**
     * 当前场景下有可用填充后触发回调
     */
    void onAdLoaded();

    /**
     * 广告点击时调用
     */
    void onAdClick();

    /**
     * 广告展示时调用
     */
    void onAdShow();


    /**
     * 广告请求出错
     *  @param code 错误码，参考 CodeErrorConfig
     */
    void onAdLoadFail(int code, String message);
}
