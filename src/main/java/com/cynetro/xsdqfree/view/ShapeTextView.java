/*
 * Whenever the view is resized, a plain ColorDrawable background is replaced by a GradientDrawable
 * of the same color; other backgrounds are left alone.
 */
package com.cynetro.xsdqfree.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text button whose plain colour background is drawn as a rounded (pill) shape.
 */
public class ShapeTextView extends AppCompatTextView {

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // After the first swap the background is a GradientDrawable, so later resizes keep the
        // first radius.
        if (getBackground() instanceof ColorDrawable) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(((ColorDrawable) getBackground()).getColor());
            // A radius of half the height rounds the ends fully, e.g. a height of 96 px gives
            // radius 48.
            shape.setCornerRadius(h / 2f);
            setBackground(shape);
        }
    }
}
