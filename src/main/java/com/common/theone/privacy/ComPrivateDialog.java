/*
 * Shows a full-screen, non-cancellable privacy consent dialog built from a PrivateParams passed in
 * the fragment arguments. newInstance stores the params, show records the FragmentManager, and
 * onViewCreated runs initView before initEvent, since the click handlers read the params and
 * buttons that initView fills in. Agreeing writes the "hidePrivateDialog" preference, which
 * PrivateFactory checks to skip the dialog later, then calls the listener's onSubmit. Refusing
 * either calls onCancel or, when second confirmation is on, opens a ConfirmDialog on the same
 * manager and forwards its answer the same way.
 */
package com.common.theone.privacy;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.theone.R;
import com.common.theone.interfaces.common.admodel.PreAdConfigs;
import com.common.theone.utils.data.PreferencesUtils;

public class ComPrivateDialog extends DialogFragment {

    private static final String PRIVATE_PARAMS = "privateParams";
    private TextView submitBtn; //同意按钮
    private TextView cancelBtn; //拒绝按钮
    private TextView tv_content;//内容
    private TextView tv_title;//title
    private PrivateParams privateParams;
    /**
     * Set only in show; dismissAllowingStateLoss checks it and the second-step dialog is shown on
     * it.
     */
    private FragmentManager manager;

    private void initEvent() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the agree button does nothing: the preference is not
                // written and the dialog stays open.
                if (onClickListener != null) {
                    PreferencesUtils.putString("hidePrivateDialog", "hidePrivateDialog");
                    onClickListener.onSubmit();
                    dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (privateParams.isSecondConfirm()) {
                    // The confirm dialog opens on top while this one stays open; only its answer
                    // closes this dialog, through the dismiss calls below.
                    ConfirmDialog confirmDialog = ConfirmDialog.newInstance();
                    confirmDialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
                        @Override
                        public void onCancel() {
                            if (onClickListener != null) {
                                onClickListener.onCancel();
                                dismiss();
                            }
                        }

                        @Override
                        public void onSubmit() {
                            if (onClickListener != null) {
                                // Agreeing in the second step stores the same flag, so both agree
                                // paths mark consent the same way.
                                PreferencesUtils.putString("hidePrivateDialog", "hidePrivateDialog");
                                onClickListener.onSubmit();
                                dismiss();
                            }
                        }
                    });
                    confirmDialog.show(manager,"ConfirmDialog");
                } else {
                    if (onClickListener != null) {
                        onClickListener.onCancel();
                        dismiss();
                    }
                }
            }
        });
    }

    private void initView(View parent) {
        // The cast expects a PrivateParams stored under PRIVATE_PARAMS, which newInstance
        // provides.
        privateParams = (PrivateParams) getArguments().getSerializable(PRIVATE_PARAMS);

        cancelBtn = parent.findViewById(R.id.tv_cancel);
        submitBtn = parent.findViewById(R.id.tv_sure);
        tv_content = parent.findViewById(R.id.tv_content);
        tv_title = parent.findViewById(R.id.tv_title);
        // The body text is looked up under "index_private_txt" with the caller's indexTxt as the
        // second argument; if the result is empty the built-in text below is used.
        String indexTxt = PreAdConfigs.getInstance().getValue("index_private_txt", privateParams.getIndexTxt());
//        设置title
        if (!TextUtils.isEmpty(privateParams.getTitle())){
            tv_title.setText(privateParams.getTitle());
        }

//        设置主体
        if(TextUtils.isEmpty(indexTxt)){
            // %1s is filled with the app_name string resource; this text holds both bracketed
            // titles, so both spans below are applied.
            indexTxt = String.format("您点击“同意“，即表示您已阅读并同意《用户协议》及《隐私政策》\n" +
                    "我们依据最新的法律，向您说明%1s软件的隐私政策，特向您推送本提示。请您阅读并充分理解相关条款。\n" +
                    "我们承诺：\n" +
                    "    保我们会严格按照《网络安全法》、《信息网络传播保护条例》等保护您的个人信息;\n" +
                    "    如果未经您的授权，我们不会使用您的个人信息用于您未授权的其他途径或目的。", getString(R.string.app_name));
        }

        // A colour resource id of 0 means none was given and the layout's button colour is kept;
        // otherwise the button background is cast to GradientDrawable, so the layout must give it
        // a shape drawable.
        if (privateParams.getAppColorRes()!=0){
            GradientDrawable gradientDrawable= (GradientDrawable) submitBtn.getBackground();
            gradientDrawable.setColor(getResources().getColor(privateParams.getAppColorRes()));
        }

//        设置下划线
        int privacy = indexTxt.indexOf("《" + "隐私政策" + "》");
        int userService = indexTxt.indexOf("《" + "用户协议" + "》");
        SpannableString privacyStr = new SpannableString(indexTxt);
        if (privacy >= 0) {
            // The span end is start + 6, four title characters plus the two brackets; for example
            // a title found at index 20 covers indexes 20 to 25.
            privacyStr.setSpan(new PrivateClickSpan(getContext(), "隐私政策",privateParams), privacy, privacy + 4 + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (userService >= 0) {
            privacyStr.setSpan(new PrivateClickSpan(getContext(), "用户协议",privateParams), userService, userService + 4 + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_content.setText(privacyStr);
        // LinkMovementMethod lets the TextView pass taps on to the spans set above.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

    }

    public static ComPrivateDialog newInstance(PrivateParams privateParams) {
        ComPrivateDialog dialog = new ComPrivateDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PRIVATE_PARAMS, privateParams);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Skips dismissing when the recorded manager is destroyed or has already saved its state; with
     * no recorded manager it dismisses directly, and exceptions from the checks are swallowed.
     */
    @Override
    public void dismissAllowingStateLoss() {
        try {
            if (manager != null) {
                if (manager.isDestroyed()) return;
                if (Build.VERSION.SDK_INT>=26){
                    if (manager.isStateSaved()) return;
                }
            }
        }catch (Exception e){
        }
        super.dismissAllowingStateLoss();

    }

    /**
     * A dialog the system restores after a rotation or a restart has lost its listener, so its
     * buttons could do nothing: it is closed, and the host's own start shows a new one.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_theone_private,container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window over the whole screen; with the transparent window background set
        // in onViewCreated, the layout alone decides what is visible.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps cannot close it, so the two buttons are the only way out.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        initView(view);
        initEvent();
    }


    /**
     * May be null; every button handler checks it before doing anything.
     */
    public OnClickListener onClickListener;
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 为了避免，Can not perform this action after onSaveInstanceState
     * 在onResume 中调用对话框， FragmentManager.isStateSaved()的true，会导致无法加载
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Returns silently when the manager cannot commit, and any exception while showing is
            // swallowed, so the caller gets no sign that the dialog did not appear.
            if (manager.isDestroyed())return;
            if (Build.VERSION.SDK_INT>=26){
                if (manager.isStateSaved()) return;
            }
            this.manager=manager;
            // Queues a removal ahead of the add that super.show commits, so an instance already
            // attached to this manager is taken off before it is added again.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        }catch (Exception e){
        }

    }

    public  interface  OnClickListener{
         void onCancel();
         void onSubmit();
    }
}
