/*
 * None of the three callbacks has a default, so every implementer must handle view, failure and
 * click.
 */
package com.cynetro.xsdqfree.ad;

import android.view.View;

/**
 * Result of a self-rendered native ad: the ready view, a failure, or a click on it.
 */
public interface AdNativeCallBack {

    void onSuccess(View adView);

    void onError();

    void onAdClick();
}
