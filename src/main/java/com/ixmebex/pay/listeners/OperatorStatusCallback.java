/*
 * Reports an operator payment status as a boxed Boolean.
 */
package com.ixmebex.pay.listeners;

public interface OperatorStatusCallback {

    void onPayStatus(Boolean status);
}
