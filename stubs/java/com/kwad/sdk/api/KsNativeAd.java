// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): placeholder ads, written for this project.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import stub.ads.PlaceholderAd;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Kuaishou ad SDK's self-rendered ad: the placeholder is plain text the caller
 * draws in its own views. An image ad with no image and no video.
 */
public class KsNativeAd {
    private AdInteractionListener listener;

    KsNativeAd() {
    }

    public String getAppName() {
        return "Ad";
    }

    public String getAdDescription() {
        return "Ad";
    }

    public String getAppIconUrl() {
        return null;
    }

    /**
     * Empty in this stub even though the material type says image ad; a loaded image ad from the
     * Kuaishou SDK carries its image URLs here.
     */
    public List<KsImage> getImageList() {
        return Collections.emptyList();
    }

    /** 1 would be a video; this is an image ad. */
    public int getMaterialType() {
        return 2;
    }

    public int getInteractionType() {
        return 0;
    }

    /** No video. */
    public View getVideoView(Context context, KsVideoPlayConfig config) {
        return null;
    }

    /** Taps on the given views are the ad's clicks; the container reaching the screen is its exposure. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        this.listener = listener;
        PlaceholderAd.clicks(clickViews, v -> {
            if (this.listener != null) {
                this.listener.onAdClicked(v, this);
            }
        });
        PlaceholderAd.onShown(container, () -> {
            if (this.listener != null) {
                this.listener.onAdShow(this);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
