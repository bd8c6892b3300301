/*
 * Adapts an RxJava Observer to two callbacks: each emitted item goes to onSuccess, and a failure
 * goes to onError with the throwable's message, which may be null. Subscribe and complete events
 * are ignored.
 */
package com.ixmebex.libs.netlib.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求结果回调：成功交给 onSuccess，失败交给 onError(错误信息)
 */
public abstract class ResponseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onError(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    protected abstract void onError(String msg);
}
