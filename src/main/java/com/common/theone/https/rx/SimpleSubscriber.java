/*
 * RxJava 1 subscriber with no-op completion and value handlers and an error handler that only
 * logs, so subclasses override just what they need; initSdk calls super.onError to keep that log.
 */
package com.common.theone.https.rx;

import com.common.theone.utils.log.LogUtils;

import rx.Subscriber;

/**
 * 默认空实现的订阅者，按需覆写 onNext / onError
 */
public class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(LogUtils.TAG, "onError---> " + e);
    }

    @Override
    public void onNext(T t) {
    }
}
