/*
 * Shows a full-screen, non-cancelable dialog that stands in for a video ad with a 40-second
 * countdown. show() does all the wiring: it reports onAdShow, stretches the window, blocks the
 * back key, binds the ad area and skip button to the listener, and starts the timer. The timer and
 * its views are created only in show(), and dismiss() cancels that timer, so show() has to run
 * before dismiss(). Set the listener before show(), or no callbacks fire and the countdown text
 * never changes.
 */
package com.torrivio.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.torrivio.sdk.R;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;

/**
 * 模拟全屏视频广告弹窗
 */
public class FullScreenVideoDialog extends Dialog {

    /**
     * Receives show, click, close and completion events; when it is null the dialog still shows,
     * but it reports nothing and the skip button does nothing.
     */
    private OnVideoAdListener videoAdListener;
    private CountDownTimer countDownTimer;//广告倒计时
    private TextView timeText;
    private View lineView;

    public FullScreenVideoDialog(Context context) {
        super(context, R.style.FullDialog);
        // The context is cast to Activity, so it must be an Activity or construction throws
        // ClassCastException.
        setOwnerActivity((Activity) context);
        setContentView(R.layout.dialog_test_full_ad);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    @Override
    public void dismiss() {
        // Stops the countdown so onTick and onFinish cannot touch the views after the dialog is
        // gone.
        countDownTimer.cancel();
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        if (videoAdListener != null) {
            videoAdListener.onAdShow();
        }
        // Makes the window fill the screen and removes decor padding so the layout reaches the
        // edges.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Swallows the initial back-key event so the back key cannot close the ad.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    return true;//屏蔽返回键响应
                }
                return false;
            }
        });
        timeText = findViewById(R.id.tv_time);
        TextView skipTime = findViewById(R.id.tv_skipe);
        lineView = findViewById(R.id.view_line);
        findViewById(R.id.rl_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoAdListener != null) {
                    videoAdListener.onAdClick();
                }
            }
        });
        findViewById(R.id.tv_skipe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoAdListener != null) {
                    // Close is reported before dismiss(); without a listener this click has no
                    // effect.
                    videoAdListener.onAdClose();
                    dismiss();
                }
            }
        });

        // 40,000 ms in total, with one tick every 1,000 ms.
        countDownTimer = new CountDownTimer(40000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (videoAdListener != null) {
                    // Integer division truncates, so 39,980 ms left shows as "39s".
                    int currentTime = (int) (millisUntilFinished / 1000);
                    timeText.setText(currentTime + "s");
                }
            }

            @Override
            public void onFinish() {
                if (videoAdListener != null) {
                    videoAdListener.onVideoComplete();
                }
                // At the end the countdown and its divider are hidden, but the dialog stays open
                // until the skip button is pressed.
                timeText.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();

    }

    public void setVideoAdListener(OnVideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }
}
