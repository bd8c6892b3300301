// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api;

/** Stand-in for the GroMore SDK's dislike callback. */
public interface TTDislikeCallback {
    void onShow();

    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();
}
