/*
 * Callback with a single no-argument method, onLoaded, for signalling completion.
 */
package com.torrivio.sdk.callback;

public interface OnLoadAdConfigCallback {
    void onLoaded();
}
