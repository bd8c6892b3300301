/*
 * Single-result callback used by preInitSdk and initSdk: true on success, false otherwise.
 */
package com.common.theone.base;

/**
 * SDK 初始化结果回调（主线程）
 */
public interface InitCallback {
    void onFinish(boolean status);
}
