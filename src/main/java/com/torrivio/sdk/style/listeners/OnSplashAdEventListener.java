package com.torrivio.sdk.style.listeners;

import android.view.View;

/**
 * 开屏广告回调
 * 显示时 onAdShowLoaded -> onAdShow -> onAdClick(可能存在) -> onZoomOut(可能存在)
 *       -> onZoomOutPlayFinish(可能存在) -> onAdTick(播放到指定时长) -> onAdTimeOver(播放结束) -> onAdClose
 */

public abstract class OnSplashAdEventListener {

    /**
     * 开屏广告展示加载失败回调
     *
     * @param code 错误码，参考 CodeErrorConfig
     */
    public abstract void onAdShowLoadFail(int code, String message);

    /**
     * 开屏广告展示加载成功回调
     */
    public abstract void onAdShowLoaded();

    /**
     * 开屏广告展示回调
     */
    public abstract void onAdShow();

    /**
     * 开屏广告点击回调
     */
    public abstract void onAdClick();

    /**
     * 开屏广告关闭（可能是跳过或者播放结束）
     */
    public abstract void onAdClose();

    /**
     * 开屏计时器回调
     */
    public abstract void onAdTick(long millisUntilFinished);

    /**
     * 开屏广告到达时长
     */
    public abstract void onAdTimeOver();


    /**
     * 开屏广告的缩略图被创建后的回调
     */
    public void onZoomOut(View logoView) {

    }


    /**
     * Optional hook with an empty default body, like onZoomOut, so subclasses override it only
     * when they need it.
     */
    public void onZoomOutPlayFinish(View adView) {

    }

}
