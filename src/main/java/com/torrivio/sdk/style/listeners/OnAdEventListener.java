package com.torrivio.sdk.style.listeners;

import android.view.View;

/**
 *  广告监听<br>
 *  (广告要看到的事件)
 */

public interface OnAdEventListener {

    /**
     * 广告显示失败回调
     *
     * @param code 错误码，参考 CodeErrorConfig
     */
    void onAdShowLoadFail(int code, String message);

    /**
     * 渲染完成后回调
     *
     * @param view 广告 View
     */
    void onRenderSuccess(View view);

    /**
     * 渲染失败
     *
     * @param code 失败码，参考 CodeErrorConfig
     */
    void onRenderFail(int code, String message);

    /**
     * 广告展示回调
     */
    void onAdShow();

    /**
     * 广告点击回调
     */
    void onAdClick();

    /**
     * 广告关闭回调
     */
    void onAdClose();


    /**
     * 广告展示加载成功回调
     */
    void onAdShowLoaded();
}
