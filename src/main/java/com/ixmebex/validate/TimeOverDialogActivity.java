/*
 * Blocking time-limit notice for minors, opened with canPlay true when play may continue and false
 * when time is up. Back presses are swallowed. The submit button either just closes the notice or,
 * when play is over, broadcasts ACTION_INTENT_TIME_OUT to any registered receiver.
 * CantPlayDialogActivity sends the same action when it has no callback.
 */
package com.ixmebex.validate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.common.theone.R;

public class TimeOverDialogActivity extends AppCompatActivity implements View.OnClickListener{

    private TextView tv_submit, tv_content, tv_tip;
    /**
     * Both this field and the extra default to true, so an intent built without newIntent behaves
     * as playable.
     */
    private boolean canPlay = true; //可以玩
    private static final String CAN_PLAY = "can_play";
    public static final String ACTION_INTENT_TIME_OUT = "com.ixmebex.certify.time.out";

    public static Intent newIntent(Context context, boolean canPlay) {
        Intent intent = new Intent(context, TimeOverDialogActivity.class);
        intent.putExtra(CAN_PLAY, canPlay);
        return intent;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 拦截返回按键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theone_time_over_dialog);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml("仅能<font color=\"#F18C08\">在周五、周六、周日和法定节假日每日20时至21时登录游戏。</font>"));
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        Intent intent = getIntent();
        canPlay = intent.getBooleanExtra(CAN_PLAY, true);
    }

    @Override
    public void onClick(View v) {
        // In the time-up case the activity does not finish and stays on screen after the
        // broadcast.
        if(!canPlay){
            Intent intent = new Intent();
            intent.setAction(ACTION_INTENT_TIME_OUT);
            sendBroadcast(intent);
        } else {
            finish();
        }
    }
}
