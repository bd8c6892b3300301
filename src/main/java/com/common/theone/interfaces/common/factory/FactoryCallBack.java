/*
 * Argument-free outcome callback through which the PreConfigFactory result reaches preInitSdk.
 */
package com.common.theone.interfaces.common.factory;

/**
 * 请求结果回调（主线程）
 */
public interface FactoryCallBack {
    void onSuccess();

    void onError();
}
