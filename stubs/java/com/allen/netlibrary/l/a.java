// Stand-in for the private "allen netlibrary" (com.allen.netlibrary.l.a), which can't be had:
// the RxJava 2 observer the withdraw SDK's requests report to. A response goes to b(T), a failure
// to b(String) with the HTTP status code, or the error message when there is no response.
package com.allen.netlibrary.l;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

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
        b(e instanceof HttpException ? String.valueOf(((HttpException) e).code()) : String.valueOf(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
