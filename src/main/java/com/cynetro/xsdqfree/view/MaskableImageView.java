/*
 * Applies a translucent black color filter whenever the view is in the pressed state and clears it
 * otherwise, reacting to each drawable state change.
 */
package com.cynetro.xsdqfree.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image (book cover) that is darkened by a mask while pressed.
 */
public class MaskableImageView extends AppCompatImageView {

    public MaskableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        // super runs first so the pressed state read next is current.
        super.drawableStateChanged();
        if (isPressed()) {
            setColorFilter(0x33000000, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
