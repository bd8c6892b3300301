/*
 * Shows a full-screen, non-cancelable dialog that stands in for a splash ad, runs for five seconds
 * and then closes itself. show() fills the screen, blocks the back key, binds the ad area and skip
 * area to the listener, and starts the timer, which reports each tick and then the timeout before
 * dismissing. Unlike the other dialogs here, it does not report an ad-show event. dismiss() can be
 * reached from the skip area, from the timeout or from outside callers, and it stops the timer in
 * each case.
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
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;

/**
 * 模拟开屏广告弹窗
 */
public class SplashAdDialog extends Dialog {

    /**
     * Receives click, close, tick and timeout events; without it the skip area does nothing and
     * the countdown text stays unchanged, though the timeout still dismisses.
     */
    private OnSplashAdEventListener splashAdListener;
    private CountDownTimer countDownTimer;//广告倒计时
    private TextView timeText;

    public SplashAdDialog(Context context) {
        super(context, R.style.FullDialog);
        // The context must be an Activity, or this cast throws.
        setOwnerActivity((Activity) context);
        setContentView(R.layout.dialog_test_splash_ad);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    @Override
    public void dismiss() {
        // The timer only exists after show(), so it may still be null here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Consumes the first back press so the splash cannot be backed out of.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    return true;//屏蔽返回键响应
                }
                return false;
            }
        });
        timeText = findViewById(R.id.tv_time);
        findViewById(R.id.rl_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (splashAdListener != null) {
                    splashAdListener.onAdClick();
                }
            }
        });
        findViewById(R.id.lly_skipe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (splashAdListener != null) {
                    // Close is reported before dismiss(), which also cancels the timer, so no
                    // timeout event follows a skip.
                    splashAdListener.onAdClose();
                    dismiss();
                }
            }
        });
        // 5,000 ms in 1,000 ms steps.
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (splashAdListener != null) {
                    // The text shows whole seconds by truncation, so 3,950 ms becomes "3s", while
                    // onAdTick gets the exact milliseconds.
                    int currentTime = (int) (millisUntilFinished / 1000);
                    timeText.setText(currentTime + "s");
                    splashAdListener.onAdTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (splashAdListener != null) {
                    // The timeout is reported first; dismiss() then runs even when no listener is
                    // set, so the splash closes once the countdown completes.
                    splashAdListener.onAdTimeOver();
                }
                dismiss();
            }
        };
        countDownTimer.start();

    }


    public void setSplashAdListener(OnSplashAdEventListener splashAdListener) {
        this.splashAdListener = splashAdListener;
    }
}
