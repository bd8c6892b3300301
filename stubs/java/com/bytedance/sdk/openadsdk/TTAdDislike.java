// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): placeholder ads, written for this project.
package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK's dislike dialog. The placeholder has one reason only, so showing
 * the dialog picks it at once and the ad goes away.
 */
public interface TTAdDislike {

    void showDislikeDialog();

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
