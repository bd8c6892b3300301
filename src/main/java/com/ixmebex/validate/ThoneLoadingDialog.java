/*
 * Loading dialog that the user cannot cancel, with an optional hint. The hint is set after
 * super.show(), which runs onCreate on the first show, so textView exists by then. A null or empty
 * tip keeps the layout's own text.
 */
package com.ixmebex.validate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.common.theone.R;

public class ThoneLoadingDialog extends Dialog {

    private TextView textView;

    public ThoneLoadingDialog(Context context) {
        super(context, R.style.TheoneLoadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theone_dialog_loading);
        setCancelable(false);
        textView = findViewById(R.id.tv_init_hint);
    }

    public void show(String tip) {
        super.show();
        if (textView != null && !TextUtils.isEmpty(tip)) {
            textView.setText(tip);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
