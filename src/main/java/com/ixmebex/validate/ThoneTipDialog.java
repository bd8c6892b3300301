/*
 * Short message dialog that closes itself three seconds after show(String). onCreate, run by the
 * first super.show(), creates the Handler on the showing thread and binds the title view, so both
 * are ready before the text and timer are set.
 */
package com.ixmebex.validate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.common.theone.R;

public class ThoneTipDialog extends Dialog {

    private TextView textView;

    private Handler handler;

    public ThoneTipDialog(Context context) {
        super(context, R.style.TheoneTipDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        setContentView(R.layout.theone_dialog_tip);
        textView = findViewById(R.id.tv_title);
    }

    public void show(String tip) {
        super.show();
        if (textView != null && !TextUtils.isEmpty(tip)) {
            textView.setText(tip);
        }
        // Each show posts its own timer. dismiss removes every pending callback, so closing early
        // cancels the timer, and one dismiss clears the timers left by repeated shows.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 3000);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
