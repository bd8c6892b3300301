// Stand-in for the GDT ad SDK (com.qq.e): placeholder ads, written for this project.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import stub.ads.PlaceholderAd;
import com.qq.e.comm.pi.AdData;

/**
 * Stand-in for the GDT ad SDK's express ad view: render() makes it the placeholder at the ad size.
 * It is an image ad, so it plays no video.
 */
public class NativeExpressADView extends FrameLayout {
    private final ADSize size;
    private NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.listener = listener;
    }

    /**
     * This always reports onRenderSuccess and never onRenderFail.
     */
    public void render() {
        if (getChildCount() == 0) {
            Context context = getContext();
            PlaceholderAd.dress(this, size.width > 0 ? PlaceholderAd.dp(context, size.width) : 0,
                    size.height > 0 ? PlaceholderAd.dp(context, size.height) : 0, v -> {
                        if (listener != null) {
                            listener.onADClicked(this);
                        }
                    }, v -> {
                        if (listener != null) {
                            listener.onADClosed(this);
                        }
                    });
            PlaceholderAd.onShown(this, () -> {
                if (listener != null) {
                    listener.onADExposure(this);
                }
            });
        }
        PlaceholderAd.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(this);
            }
        });
    }

    /**
     * Fixed title, description and pattern, a null property and zero ECPM here, unlike the GDT
     * SDK, whose data describe the loaded ad.
     */
    public AdData getBoundData() {
        return new AdData() {
            @Override
            public String getTitle() {
                return "Ad";
            }

            @Override
            public String getDesc() {
                return "Ad";
            }

            @Override
            public int getAdPatternType() {
                return 1;
            }

            @Override
            public <T> T getProperty(Class<T> type) {
                return null;
            }

            @Override
            public int getECPM() {
                return 0;
            }

            @Override
            public String getECPMLevel() {
                return null;
            }
        };
    }

    /** An image ad: no video to report on. */
    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void destroy() {
        PlaceholderAd.remove(this);
        removeAllViews();
        listener = null;
    }
}
