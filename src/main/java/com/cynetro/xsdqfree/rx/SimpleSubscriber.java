/*
 * Subclasses that override onError and call super, as SearchActivity does, keep the log line under
 * the SimpleSubscriber tag.
 */
package com.cynetro.xsdqfree.rx;

import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber with empty defaults: callers override only the events they handle; errors are logged.
 */
public class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("SimpleSubscriber", "onError", e);
    }

    @Override
    public void onNext(T t) {
    }
}
