/*
 * Shows a full-screen consent dialog for the privacy policy and user agreement, which the caller
 * wires to a CallBack before showing it. onCreate sizes the window and builds the text, which
 * mixes two clickable link spans with a remotely configured paragraph. Either button does nothing
 * until a CallBack is set. With one set, it logs a click, dismisses, then calls ok or cancel, and
 * only the agree button stores the preference flag that marks consent as given.
 */
package com.cynetro.xsdqfree.activitys;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.common.theone.interfaces.common.admodel.PreAdConfigs;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.util.CountEventHelper;
import com.cynetro.xsdqfree.util.MyClickableSpan;
import com.talnodex.common.util.PreferencesUtils;

public class PrivateDialog extends Dialog {

    private TextView tv_title;

    private TextView tv_content_title;

    /**
     * Always this same instance, set in the constructor; the show, hide and cancel wrappers below
     * route through it.
     */
    public PrivateDialog dialog;

    private boolean isFromMain = false;

    private Context context;

    public CallBack callBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_dialog);
        Window window = this.getWindow();
        WindowManager.LayoutParams windowManager = window.getAttributes();
        // Match-parent in both directions makes the dialog window cover the whole screen.
        windowManager.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager.gravity = Gravity.CENTER;
        window.setAttributes(windowManager);
        initView();
        // Neither the back key nor a touch outside dismisses the dialog, so the user must press
        // one of the two buttons.
        setCancelable(false);

        setCanceledOnTouchOutside(false);
    }

    public PrivateDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        dialog = this;
    }

    private void initView() {
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    CountEventHelper.countPrize(context, "PrivateDialogClick", "同意按钮");
                    // Stores a non-null value under this key; SplashActivity shows the dialog only
                    // while this key reads null, so after agreeing it is not shown again.
                    PreferencesUtils.putString("hidePrivateDialog", "hidePrivateDialog");
                    // The dialog is dismissed before the callback runs, so any work the callback
                    // starts happens with the dialog already gone.
                    dismiss();
                    callBack.ok();
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    CountEventHelper.countPrize(context, "PrivateDialogClick", "不同意按钮");
                    dismiss();
                    callBack.cancel();
                }
            }
        });
        tv_content_title = findViewById(R.id.tv_content);
        tv_title = findViewById(R.id.tv_title);

        tv_title.setText(context.getResources().getString(R.string.app_name) + "隐私政策&用户协议");
        tv_content_title.setText("请充分阅读并理解");
        SpannableString spanUser = new SpannableString("《用户服务协议》");
        spanUser.setSpan(new MyClickableSpan("《用户服务协议》", context), 0, spanUser.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content_title.append(spanUser);
        tv_content_title.append("和");
        SpannableString spanPrivate = new SpannableString("《隐私政策》");
        spanPrivate.setSpan(new MyClickableSpan("《隐私政策》", context), 0, spanPrivate.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content_title.append(spanPrivate);
        // Without LinkMovementMethod the two spans would render but not react to taps.
        tv_content_title.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content_title.append("\n");
        // Extra text from the remote config, appended on its own line; the second argument is the
        // default used when the key is absent.
        tv_content_title.append(PreAdConfigs.getInstance().getValue("index_private_txt", ""));
    }

    public void setCanceledOnTouchOutside(Boolean bool) {
        // Delegates through the dialog field, which is this same dialog.
        dialog.setCanceledOnTouchOutside(bool);
    }

    private void setCancelable(Boolean bool) {
        dialog.setCancelable(bool);
    }

    public void showDialog() {
        dialog.show();
    }

    public void hideDialog() {
        dialog.dismiss();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void ok();

        void cancel();
    }


}
