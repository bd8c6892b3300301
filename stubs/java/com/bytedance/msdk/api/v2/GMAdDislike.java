// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api.v2;

import com.bytedance.msdk.api.TTDislikeCallback;
import stub.ads.PlaceholderAd;

/**
 * Stand-in for the GroMore SDK's dislike dialog. The placeholder has one reason only, so showing
 * the dialog picks it at once: the ad goes away and the callback hears the choice.
 */
public class GMAdDislike {
    private final Runnable dislike;
    private TTDislikeCallback callback;

    /** dislike takes the ad away. */
    public GMAdDislike(Runnable dislike) {
        this.dislike = dislike;
    }

    public void setDislikeCallback(TTDislikeCallback callback) {
        this.callback = callback;
    }

    public void showDislikeDialog() {
        PlaceholderAd.post(() -> {
            dislike.run();
            if (callback != null) {
                callback.onSelected(0, "close");
            }
        });
    }
}
