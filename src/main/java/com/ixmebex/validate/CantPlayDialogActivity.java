/*
 * Shows a blocking notice that the verified user is a minor and may not play. Back presses are
 * swallowed, so the submit button is the only way out. Tapping it finishes the screen and asks the
 * CertifyCallBack stored in CertifyFactory to close the app; with no callback stored, it
 * broadcasts TimeOverDialogActivity's time-out action instead.
 */
package com.ixmebex.validate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.common.theone.R;

/**
 * 未成年禁止登录
 */
public class CantPlayDialogActivity extends AppCompatActivity implements View.OnClickListener{

    private TextView tv_submit;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 拦截返回按键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Consuming every back key event, both down and up, keeps the notice on screen.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theone_cant_play_dialog);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
        // The callback stays null until CertifyFactory.validateGame has stored one, which is why
        // the broadcast fallback exists.
        if(CertifyFactory.getInstance().getCertifyCallBack() != null){
            CertifyFactory.getInstance().getCertifyCallBack().onAppClose();
        } else {
            Intent intent = new Intent();
            intent.setAction(TimeOverDialogActivity.ACTION_INTENT_TIME_OUT);
            sendBroadcast(intent);
        }
    }
}
