// Stand-in for the GDT ad SDK (com.qq.e): placeholder ads, written for this project.
package com.qq.e.ads.nativ;

import android.content.Context;

import stub.ads.PlaceholderAd;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

/** Stand-in for the GDT ad SDK's express ad loader: every request is filled with one placeholder. */
public class NativeExpressAD {
    private final Context context;
    private final ADSize size;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.listener = listener;
    }

    /**
     * count is ignored and exactly one ad comes back here; the GDT SDK requests up to count ads
     * and may call onNoAD instead.
     */
    public void loadAD(int count) {
        List<NativeExpressADView> ads = Collections.singletonList(new NativeExpressADView(context, size, listener));
        PlaceholderAd.post(() -> listener.onADLoaded(ads));
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> ads);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }
}
