/*
 * Builds and shows a full-width AlertDialog with a transparent background from a layout. It keeps
 * the inflated view so subclasses can look up children in it.
 */
package com.torrivio.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torrivio.sdk.R;

/**
 * 透明背景弹窗基类
 */
public class BaseDialog {
    private CountDownTimer countDownTimer;
    protected View contentView;
    protected AlertDialog dialog;

    public void show(Activity activity, int layoutId) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Theme_Transparent));
        contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        // Each call builds a new dialog and overwrites contentView and dialog, so dismiss reaches
        // only the latest one.
        dialog = builder.setView(contentView).create();
        // A back press cancels the dialog, but touches outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();

        //透明背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing the decor padding lets the MATCH_PARENT width below span the window edge to
        // edge.
        window.getDecorView().setPadding(0, 0, 0, 0);

        //宽度铺满
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        //显示窗口
        dialog.show();

    }

    public void cancelCountDown() {
        if (countDownTimer != null) countDownTimer.cancel();
    }

    public void dismiss() {
        // Does nothing before show, since dialog is still null then. The countdown is cancelled
        // either way.
        if (dialog != null) dialog.dismiss();
        cancelCountDown();
    }
}
