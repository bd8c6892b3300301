// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.view.View;

import stub.ads.PlaceholderAd;

/**
 * Stand-in base of the GroMore ad objects (no such class in the SDK): the activity and ad unit an
 * ad is made for, and its placeholder view.
 */
public abstract class GMBaseAd {
    protected final Activity activity;
    protected final String adUnitId;
    protected View view;

    protected GMBaseAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /** The placeholder is served by no network and has no price. */
    public GMEcpmInfo getShowEcpm() {
        return new GMEcpmInfo(adUnitId);
    }

    public void destroy() {
        PlaceholderAd.remove(view);
        view = null;
    }
}
