// Stand-in for the private "allen netlibrary" (com.allen.netlibrary.l.a), which can't be had:
// the RxJava 2 observer the withdraw SDK's requests report to. A response goes to b(T), a failure
// to b(String) with its message.
package com.allen.netlibrary.l;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class a<T> implements Observer<T> {

    protected abstract void b(T t);

    protected abstract void b(String error);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        b(t);
    }

    @Override
    public void onError(Throwable e) {
        b(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
