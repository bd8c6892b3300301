/*
 * Shows a non-cancelable dialog that stands in for an interstitial ad, with its width taken from
 * an AdSetting. show() reports onAdShow, sets the window width, blocks the back key, and binds the
 * ad area to onAdClick and the close icon to dismiss plus onAdClose. setAdSetting must be called
 * before show(), because show() reads the width without a null check; the listener is optional.
 */
package com.torrivio.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.torrivio.sdk.R;
import com.torrivio.sdk.data.config.AdSetting;
import com.torrivio.sdk.source.csj.utils.UIUtils;
import com.torrivio.sdk.style.listeners.OnAdEventListener;

/**
 * 模拟插屏广告弹窗
 */
public class InterstitialAdDialog extends Dialog {

    /**
     * Supplies the dialog width, which only show() reads.
     */
    private AdSetting adSetting;
    private OnAdEventListener adEventListener;

    public InterstitialAdDialog(Context context) {
        super(context, R.style.FullDialog);
        // Requires an Activity context because of this cast.
        setOwnerActivity((Activity) context);
        setContentView(R.layout.dialog_test_insert_ad);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }


    @Override
    public void show() {
        super.show();
        if (adEventListener != null) {
            adEventListener.onAdShow();
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Only the width is overridden, so the height stays as set by the FullDialog style and
        // layout; adWidth passes through UIUtils.dp2px before it is assigned.
        attributes.width = UIUtils.dp2px(getContext(), adSetting.getAdWidth());//宽度(dialog设置宽度)
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Consumes the first back press so the ad can only be closed from its close icon.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    return true;//屏蔽返回键响应
                }
                return false;
            }
        });
        findViewById(R.id.rl_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adEventListener != null) {
                    adEventListener.onAdClick();
                }
            }
        });

        findViewById(R.id.iv_skipe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the video dialogs, closing works without a listener: the dialog is
                // dismissed first and onAdClose follows.
                dismiss();
                if (adEventListener != null) {
                    adEventListener.onAdClose();
                }
            }
        });
    }

    public void setAdSetting(AdSetting adSetting) {
        this.adSetting = adSetting;
    }

    public void setAdEventListener(OnAdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }
}
