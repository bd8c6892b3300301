/*
 * A FrameLayout that inflates its error layout lazily and keeps it: showError builds it once and
 * afterwards only toggles visibility, and hide just makes the frame GONE so the same child is
 * reused.
 */
package com.cynetro.xsdqfree.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cynetro.xsdqfree.R;

/**
 * Holder of a list's error page: the page (with a R.id.reload_view button) is inflated into this
 * frame the first time it is shown, and the listener is told so it can be adjusted.
 */
public class LoadErrorView extends FrameLayout {

    private View errorView;
    private OnViewCreatedListener listener;

    public LoadErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setErrorViewCreatedListener(OnViewCreatedListener listener) {
        this.listener = listener;
    }

    public void showError() {
        if (errorView == null) {
            // Inflating with this frame as parent but attachToRoot false gives the layout's root
            // the frame's layout params before addView attaches it.
            errorView = LayoutInflater.from(getContext()).inflate(R.layout.view_load_error, this, false);
            addView(errorView);
            // Called with no null check, so setErrorViewCreatedListener must come before the first
            // showError.
            listener.onViewCreated(errorView);
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public interface OnViewCreatedListener {
        void onViewCreated(View errorView);
    }
}
