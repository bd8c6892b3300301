// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMBaseAd;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import stub.ads.PlaceholderAd;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the GroMore SDK's native ad. As an express ad, render() builds the placeholder at
 * the slot's size (its "×" reports the dislike). Self-rendered, it is plain text the caller draws
 * in its own views: no image, no video, no logo.
 */
public class GMNativeAd extends GMBaseAd {
    private final int width;
    private final int height;
    private GMNativeAdListener listener;
    private GMDislikeCallback dislikeCallback;
    private ViewGroup registeredView;

    GMNativeAd(Activity activity, String adUnitId, int width, int height) {
        super(activity, adUnitId);
        this.width = width;
        this.height = height;
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        if (view == null) {
            view = PlaceholderAd.view(activity, width, height, v -> click(), v -> {
                PlaceholderAd.remove(view);
                if (dislikeCallback != null) {
                    dislikeCallback.onSelected(0, "close");
                }
            });
            PlaceholderAd.onShown(view, this::show);
        }
        PlaceholderAd.post(() -> {
            if (listener instanceof GMNativeExpressAdListener) {
                ((GMNativeExpressAdListener) listener).onRenderSuccess(width, height);
            }
        });
    }

    public View getExpressView() {
        return view;
    }

    public void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) {
        registeredView = container;
        PlaceholderAd.clicks(clickViews, v -> click());
        PlaceholderAd.clicks(creativeViews, v -> click());
        PlaceholderAd.onShown(container, this::show);
    }

    /**
     * Always true here, where the real SDK answers whether the serving network offers a dislike.
     */
    public boolean hasDislike() {
        return true;
    }

    public GMAdDislike getDislikeDialog(Activity activity) {
        return new GMAdDislike(() -> PlaceholderAd.remove(registeredView));
    }

    /**
     * A fixed "Ad" here, not the creative's own title that the real SDK returns.
     */
    public String getTitle() {
        return "Ad";
    }

    /**
     * A fixed "Ad" here, not the creative's own description that the real SDK returns.
     */
    public String getDescription() {
        return "Ad";
    }

    public String getSource() {
        return "";
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public List<String> getImageList() {
        return Collections.emptyList();
    }

    public int getImageWidth() {
        return width;
    }

    public int getImageHeight() {
        return height;
    }

    public String getActionText() {
        return null;
    }

    public int getInteractionType() {
        return 0;
    }

    /** 3: one large image. */
    public int getAdImageMode() {
        return 3;
    }

    public View getAdLogoView() {
        return null;
    }

    @Override
    public void destroy() {
        super.destroy();
        listener = null;
    }

    private void click() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    private void show() {
        if (listener != null) {
            listener.onAdShow();
        }
    }
}
