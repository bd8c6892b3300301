// Stand-in for the GDT ad SDK (com.qq.e): placeholder ads, written for this project.
package com.qq.e.ads.nativ;

import android.content.Context;

import stub.ads.PlaceholderAd;

import java.util.Collections;
import java.util.List;

/** Stand-in for the GDT ad SDK's self-rendered ad loader: every request gets one placeholder. */
public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    /**
     * The count is ignored, and so is the position id, while GDT asks its servers for that many
     * ads under the given id.
     */
    public void loadData(int count) {
        List<NativeUnifiedADData> ads = Collections.singletonList(new NativeUnifiedADData());
        PlaceholderAd.post(() -> listener.onADLoaded(ads));
    }
}
