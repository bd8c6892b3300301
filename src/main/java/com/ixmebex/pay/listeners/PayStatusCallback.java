/*
 * Receives a payment's status as a single status bean.
 */
package com.ixmebex.pay.listeners;

import com.ixmebex.pay.entity.PayStatusBean;

public interface PayStatusCallback {

    void onPayStatus(PayStatusBean payStatusBean);
}
