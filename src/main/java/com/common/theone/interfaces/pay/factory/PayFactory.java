/*
 * Hands out PayFactory objects that hold no state: both constructors are empty, the Context
 * argument is ignored, and each getInstance call returns a new object rather than a shared one.
 */
package com.common.theone.interfaces.pay.factory;

import android.content.Context;

/**
 * 支付工厂
 */
public class PayFactory {

    /**
     * Log tag built from the simple class name, giving "theone-->PayFactory".
     */
    public static final String TAG = "theone-->" + PayFactory.class.getSimpleName();

    public PayFactory() {
    }

    public PayFactory(Context context) {
    }

    @Deprecated
    public static PayFactory getInstance(Context activity) {
        return new PayFactory();
    }

    public static PayFactory getInstance() {
        return new PayFactory();
    }

}
