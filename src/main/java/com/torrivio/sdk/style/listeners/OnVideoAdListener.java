package com.torrivio.sdk.style.listeners;

/**
 * 激励广告监听
 */

public interface OnVideoAdListener {

    /**
     * 广告展示加载失败回调
     *
     * @param code 错误码，参考 CodeErrorConfig
     */
    void onAdShowLoadFail(int code, String message);

    /**
     * 广告展示加载成功回调
     */
    void onAdShowLoaded();

    /**
     * 广告展示回调
     */
    void onAdShow();

    /**
     * 广告点击时调用
     */
    void onAdClick();

    /**
     * 广告关闭回调
     */
    void onAdClose();

    /**
     * 跳过视频播放
     */
    void onSkippedVideo();

    /**
     * 视频播放出错
     */
    void onVideoError();


    /**
     * 在广告关闭时回调结果，若播放完成前关闭则返回 false，若播放完成后则关闭则返回 true
     */
    void onRewardVerify(boolean rewardVerify);


    /**
     * 视频播放完成后调用
     */
    void onVideoComplete();
}
