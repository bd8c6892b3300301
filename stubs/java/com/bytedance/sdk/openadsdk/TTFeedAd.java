// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): placeholder ads, written for this project.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import stub.ads.PlaceholderAd;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the CSJ ad SDK's feed (self-rendered) ad: the placeholder is plain text, the caller
 * draws it in its own views. No image, no video, no logo.
 */
public class TTFeedAd implements TTNativeAd {
    private final Map<String, Object> extraInfo = TTAdNative.extraInfo();
    private AdInteractionListener listener;
    private ViewGroup container;

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Ad";
    }

    public TTImage getIcon() {
        // Zero size and a null URL, where a real ad's icon has an image to load.
        return new TTImage(0, 0, null);
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    public int getInteractionType() {
        return 0;
    }

    /** 3: one large image; 5 (video) never. */
    public int getImageMode() {
        return 3;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public View getAdView() {
        return null;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        // Removes the container last given to registerViewForInteraction; no dislike callback is
        // told.
        return () -> PlaceholderAd.post(() -> PlaceholderAd.remove(container));
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        this.container = container;
        this.listener = listener;
        PlaceholderAd.clicks(clickViews, v -> {
            if (this.listener != null) {
                this.listener.onAdClicked(v, this);
            }
        });
        PlaceholderAd.clicks(creativeViews, v -> {
            if (this.listener != null) {
                this.listener.onAdCreativeClick(v, this);
            }
        });
        PlaceholderAd.onShown(container, () -> {
            if (this.listener != null) {
                this.listener.onAdShow(this);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
