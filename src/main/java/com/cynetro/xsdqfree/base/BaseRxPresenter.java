/*
 * Keeps the attached view in a field that detachView clears, and collects subscriptions in one
 * CompositeSubscription.
 */
package com.cynetro.xsdqfree.base;

import com.cynetro.xsdqfree.mvp.MvpPresenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter holding its view while attached; subscriptions added with addSubscription2Destroy are
 * cancelled in destroy().
 */
public class BaseRxPresenter<V> implements MvpPresenter<V> {

    private V view;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Detaching does not cancel subscriptions, so results that arrive later must check
        // isViewAttached before calling getView.
        view = null;
    }

    @Override
    public void start() {
    }

    @Override
    public void destroy() {
        // clear unsubscribes everything but leaves the composite usable, so subscriptions added
        // after destroy still run.
        subscriptions.clear();
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    protected void addSubscription2Destroy(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
