/*
 * Receives order events: failure, order creation, success by trade number, and a QR bitmap for an
 * order.
 */
package com.ixmebex.pay.listeners;

import android.graphics.Bitmap;

public interface PayCallback {

    void onFail(String code, String message);

    void onCreateOrder(String outTradeNo);

    void onSuccess(String outTradeNo);

    void onQrOrder(String outTradeNo, Bitmap bitmap);
}
