// Stand-in for XTabLayout (com.androidkun.xtablayout.XTabLayout), which no registry here serves:
// a tab strip bound to a ViewPager (setupWithViewPager, getTabAt(i).select()), built on the
// support library's TabLayout.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
