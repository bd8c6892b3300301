// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): placeholder ads, written for this project.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import stub.ads.PlaceholderAd;

/**
 * Stand-in for the Kuaishou ad SDK's splash ad: a placeholder filling the splash container the
 * caller puts it in; its "×" skips it.
 */
public class KsSplashScreenAd {
    private View view;

    KsSplashScreenAd() {
    }

    /**
     * No countdown in this stub, so onAdShowEnd never comes; the Kuaishou splash ends on a timer
     * and calls it.
     */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        view = PlaceholderAd.view(context, 0, 0, v -> listener.onAdClicked(), v -> {
            PlaceholderAd.remove(view);
            listener.onSkippedAd();
        });
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        PlaceholderAd.onShown(view, listener::onAdShowStart);
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
