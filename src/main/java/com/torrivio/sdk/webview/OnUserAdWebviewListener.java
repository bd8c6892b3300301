/*
 * Receives the two page requests forwarded by ComWebviewAdJsInterface, each with the raw string
 * arguments the JavaScript passed.
 */
package com.torrivio.sdk.webview;

public interface OnUserAdWebviewListener {
    /**
     * 网页弹窗。由js调用，在主线程回调
     */
    void onVideoDialog(String data, String closeDialog, String lookOver, String noVideo, String jumpVideo);

    /**
     * 网页直接播放视频。由js调用，在主线程回调
     */
    void onWatchVideo(String data, String lookOver, String jumpVideo);
}
