/*
 * Receives operator payment outcomes: success, failure with a string code, or membership
 * cancellation.
 */
package com.ixmebex.pay.listeners;

public interface OperatorPayCallback {

    void onSuccess(String phoneNumber);

    void onFail(String code, String message, String phoneNumber);

    void onVipCancel();

}
