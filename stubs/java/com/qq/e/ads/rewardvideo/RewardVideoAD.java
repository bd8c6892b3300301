// Stand-in for the GDT ad SDK (com.qq.e): placeholder ads, written for this project.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import stub.ads.PlaceholderAd;

import java.util.HashMap;

/** Stand-in for the GDT ad SDK's reward video: showing plays the placeholder through and rewards. */
public class RewardVideoAD {
    private final Context context;
    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAD() {
        shown = false;
        PlaceholderAd.post(listener::onADLoad);
    }

    public boolean hasShown() {
        return shown;
    }

    /** Shows over the activity the ad was made with, if it was made with one. */
    public void showAD() {
        showAD(context instanceof Activity ? (Activity) context : null);
    }

    /** An ad plays once; showing it again does nothing. */
    public void showAD(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        PlaceholderAd.play(activity, v -> listener.onADClick(), () -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(new HashMap<String, Object>());
            listener.onADClose();
        });
    }
}
