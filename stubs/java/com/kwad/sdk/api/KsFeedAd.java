// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): placeholder ads, written for this project.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import stub.ads.PlaceholderAd;

/** Stand-in for the Kuaishou ad SDK's feed ad: a placeholder the caller places; its "×" is the dislike. */
public class KsFeedAd {
    private final int width;
    private AdInteractionListener listener;
    private View view;

    KsFeedAd(int width) {
        this.width = width;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (view == null) {
            view = PlaceholderAd.view(context, width, 0, v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }, v -> {
                // This stub takes the view off its container itself before onDislikeClicked; with
                // the real SDK the app removes the view in that callback.
                PlaceholderAd.remove(view);
                if (listener != null) {
                    listener.onDislikeClicked();
                }
            });
            PlaceholderAd.onShown(view, () -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            });
        }
        // Off any earlier container, so the caller can place it anew.
        PlaceholderAd.remove(view);
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
