/*
 * A ScrollView with no added behavior; having only the two-argument constructor, it is meant for
 * inflation from XML.
 */
package com.cynetro.xsdqfree.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling body of the book detail screen.
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
