/*
 * Shows the second-step confirmation that ComPrivateDialog opens after a refusal; it takes no
 * arguments and sets no text, so its title and body come from the layout. Both buttons forward to
 * the listener and then dismiss, and, as in ComPrivateDialog, show records the FragmentManager
 * that dismissAllowingStateLoss later checks.
 */
package com.common.theone.privacy;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.theone.R;

public class ConfirmDialog extends DialogFragment {

    private TextView submitBtn; //同意按钮
    private TextView cancelBtn; //拒绝按钮
    private TextView tv_content;//内容
    private TextView tv_title;//title
    /**
     * Recorded in show; stays null if the dialog is added by other means, and
     * dismissAllowingStateLoss then skips its checks.
     */
    private FragmentManager manager;

    private void initEvent() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No preference is written here; the listener set by ComPrivateDialog stores the
                // consent flag.
                if (onClickListener != null) {
                    onClickListener.onSubmit();
                    dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null){
                    onClickListener.onCancel();
                    dismiss();
                }
            }
        });
    }

    private void initView(View parent) {
        cancelBtn = parent.findViewById(R.id.tv_cancel);
        submitBtn = parent.findViewById(R.id.tv_sure);
        // tv_content and tv_title are looked up but never changed, so their text is whatever the
        // layout defines.
        tv_content = parent.findViewById(R.id.tv_content);
        tv_title = parent.findViewById(R.id.tv_title);
    }

    /**
     * Takes no arguments; everything it shows comes from the layout.
     */
    public static ConfirmDialog newInstance() {
        return new ConfirmDialog();
    }

    /**
     * Dismisses only when the recorded manager is neither destroyed nor past saving its state;
     * with no recorded manager it dismisses directly.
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

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_theone_second_confirm,container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fills the screen; the transparent window background set in onViewCreated leaves the look
        // to the layout.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps are ignored, so only the buttons close it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        initView(view);
        initEvent();
    }


    public OnClickListener onClickListener;
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener= onClickListener;
    }

    /**
     * 为了避免，Can not perform this action after onSaveInstanceState
     * 在onResume 中调用对话框， FragmentManager.isStateSaved()的true，会导致无法加载
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Same guard as ComPrivateDialog.show: returns without showing when the manager is
            // destroyed or has saved its state, and swallows exceptions.
            if (manager.isDestroyed())return;
            if (Build.VERSION.SDK_INT>=26){
                if (manager.isStateSaved()) return;
            }
            this.manager=manager;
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
