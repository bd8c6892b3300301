// Stand-in for the GDT ad SDK (com.qq.e): placeholder ads, written for this project.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import stub.ads.PlaceholderAd;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the GDT ad SDK's self-rendered ad: the placeholder is plain text the caller draws
 * in its own views. An image ad (pattern 1) with no image and no video.
 */
public class NativeUnifiedADData {
    private NativeADEventListener listener;

    NativeUnifiedADData() {
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "Ad";
    }

    /**
     * Always null here, where GDT gives the URL of the ad's icon.
     */
    public String getIconUrl() {
        return null;
    }

    /** 1: one image, 2: video, 3: three images. */
    public int getAdPatternType() {
        return 1;
    }

    public String getImgUrl() {
        return null;
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /** Taps on the given views are the ad's clicks; the container reaching the screen is its exposure. */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        // The logoParams are ignored and no ad logo is added to the container, unlike GDT, which
        // places its logo in the container with these params.
        PlaceholderAd.clicks(clickViews, v -> {
            if (listener != null) {
                listener.onADClicked();
            }
        });
        PlaceholderAd.onShown(container, () -> {
            if (listener != null) {
                listener.onADExposed();
            }
        });
    }

    /** No video to play in the media view. */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
    }

    /** No video to resume. */
    public void resume() {
    }

    public void destroy() {
        listener = null;
    }
}
