/*
 * Builds its content in the constructor, wiring the sure and cancel buttons to whichever
 * OnClickListener was last set, and hosts at most one ad view in the fl_ad frame. The buttons only
 * forward the tap and do not dismiss the dialog themselves.
 */
package com.cynetro.xsdqfree.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cynetro.xsdqfree.R;

/**
 * Asks before leaving the app, with room for a native ad: "stay" calls onSubmit, "quit" calls
 * onCancel.
 */
public class QuitAppDialog extends Dialog {

    private FrameLayout adContainer;
    private OnClickListener onClickListener;

    public QuitAppDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_quit_app);
        adContainer = findViewById(R.id.fl_ad);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClickListener is read at tap time without a null check, so setOnClickListener
                // must be called before the dialog can be tapped.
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

    public QuitAppDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * Shows the ad view (a view shown before is moved here); null leaves the place empty.
     */
    public void setAdView(View adView) {
        // Clearing first keeps a single ad even when this is called repeatedly.
        adContainer.removeAllViews();
        if (adView != null) {
            // A View may have only one parent, and addView would throw IllegalStateException while
            // the old parent still holds it.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adContainer.addView(adView);
        }
    }

    public interface OnClickListener {
        void onSubmit();

        void onCancel();
    }
}
