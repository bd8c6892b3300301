/*
 * Receives loaded phone details on success, or an integer code and message on failure.
 */
package com.ixmebex.pay.listeners;

import com.ixmebex.pay.entity.PhoneInfo;

public interface InitPhoneCallback {

    void onSuccess(PhoneInfo phoneInfo);

    void onError(int code, String message);

}
