/*
 * A two-button dialog that reports the choice to the registered OnClickListener and never
 * dismisses itself. The listener must be set through the chainable setOnClickListener before a
 * button is pressed. Closing the dialog is up to the listener.
 */
package com.cynetro.xsdqfree.activitys.html;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.cynetro.xsdqfree.R;

/**
 * 提现前的微信登录提示：登录走 onSubmit，取消走 onCancel；只能通过这两个按钮关闭。
 */
public class LoginWeChatDialog extends Dialog {

    private OnClickListener onClickListener;

    public LoginWeChatDialog(Activity activity) {
        super(activity, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_wechat);
        // The back key and outside touches cannot cancel the dialog, so it leaves the screen only
        // through the listener.
        setCancelable(false);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onSubmit();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onCancel();
            }
        });
    }

    public LoginWeChatDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public interface OnClickListener {
        void onSubmit();

        void onCancel();
    }
}
