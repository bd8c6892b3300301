/*
 * Listener interface through which a download reports its success, failure and progress.
 */
package com.talnodex.common.https;

public interface DownloadCallBack {
    //成功
    void success();
    //失败
    void error();
    //进度
    void progress(int process);
}
