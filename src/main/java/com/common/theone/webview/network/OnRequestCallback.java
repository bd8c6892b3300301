/*
 * Receives a request's outcome: response text on success, otherwise a bare error signal.
 */
package com.common.theone.webview.network;

public interface OnRequestCallback {

    void onSuccess(String data);

    void onError();
}
