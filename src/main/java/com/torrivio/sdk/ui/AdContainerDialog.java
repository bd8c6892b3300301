/*
 * Puts a given ad view inside a transparent dialog with a close button, and reports a close to an
 * optional listener.
 */
package com.torrivio.sdk.ui;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torrivio.sdk.R;

/**
 * 广告容器弹窗
 */
public class AdContainerDialog extends BaseDialog {
    private OnCloseListener closeListener;

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * 显示广告
     */
    public void showAdView(Activity activity, View adView) {
        if (activity == null) return;
        // A finishing or destroyed activity cannot host a new dialog window, so the call does
        // nothing.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        show(activity, R.layout.dialog_sdk_ad_interstitial_layout);
        // These lookups must follow show, which inflates contentView.
        FrameLayout adContainer = contentView.findViewById(R.id.adContainer);
        ImageView imgClose = contentView.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is dismissed before the listener runs, and a null listener is
                // allowed.
                if (closeListener != null) closeListener.onClose();
            }
        });

        if (adContainer != null) {
            adContainer.removeAllViews();
            // adView must not already have a parent, because addView throws otherwise. Clearing
            // the container only removes earlier ads from this container.
            adContainer.addView(adView);
        }
    }

    public interface OnCloseListener {
        void onClose();
    }
}
