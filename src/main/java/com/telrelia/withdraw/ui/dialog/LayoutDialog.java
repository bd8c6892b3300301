/*
 * Shows any layout resource in a centered, dimmed, cancelable dialog and passes the inflated view
 * to a LayoutCallback so the caller can fill it in. showDialog sets the resource and the listener
 * before show. onCreateView then inflates the resource, and onStart, which runs later, passes the
 * stored view to the listener.
 */
package com.telrelia.withdraw.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class LayoutDialog extends DialogFragment {
    private LayoutCallback listener;
    /**
     * Set in onCreateView and read in onStart; it holds the view from the latest inflation.
     */
    private View layoutView;
    /**
     * This must be set before the dialog is shown. The value is kept in the saved instance state,
     * so it survives if the system recreates the fragment.
     */
    private int layoutRes;


    public void setLayoutRes(int res) {
        this.layoutRes = res;
    }

    public void setListener(LayoutCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog mDialog = getDialog();
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        // onStart can run more than once while the dialog lives, so onLayoutReady may fire
        // repeatedly with the same view. The listener is not saved, so after the system recreates
        // the fragment it is null and this call is skipped.
        if (listener != null) {
            listener.onLayoutReady(layoutView);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The default argument keeps the current value when the key is absent; on first show
            // savedInstanceState is null and the setter's value is used.
            layoutRes = savedInstanceState.getInt("layoutRes", layoutRes);
        }
        // With no parent view, the root element's layout_* attributes are not applied.
        final View mView = inflater.inflate(layoutRes, null, false);
        this.layoutView = mView;
        return mView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreateView reads; changing one requires changing the other.
        outState.putInt("layoutRes", layoutRes);
    }

    public static void showDialog(AppCompatActivity context, int layoutRes, LayoutCallback listener) {
        LayoutDialog dialog = new LayoutDialog();
        dialog.setLayoutRes(layoutRes);
        dialog.setListener(listener);
        // The fixed tag "customDialog" is shared by every dialog shown this way.
        dialog.show(context.getSupportFragmentManager(), "customDialog");
    }
}
