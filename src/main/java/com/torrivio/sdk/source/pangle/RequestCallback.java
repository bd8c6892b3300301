/*
 * Callback interface with one method for success and one for failure, neither of which carries
 * data.
 */
package com.torrivio.sdk.source.pangle;

public interface RequestCallback {

    void success();
    void onFailure();

}
