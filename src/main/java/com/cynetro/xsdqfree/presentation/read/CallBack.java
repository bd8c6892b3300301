/*
 * Callback that reports either success with a count or a failure that carries no detail.
 */
package com.cynetro.xsdqfree.presentation.read;

public interface CallBack {
    void onSuccess(int size);

    void onError();
}
