package com.cynetro.xsdqfree.mvp;

/**
 * Presenter of an MVP screen, bound to its view V between attachView and detachView.
 */
public interface MvpPresenter<V> {

    void attachView(V view);

    void detachView();

    /**
     * Called once the view is attached and the screen wants its data.
     */
    void start();

    /**
     * Called when the screen goes away for good.
     */
    void destroy();
}
