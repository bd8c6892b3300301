/*
 * Connects WdRecordActivity's bound fields to views found under a root view and routes back-button
 * clicks to its OnClick method; unbind reverses this. The one-argument constructor uses the
 * activity window's decor view as the root, and findRequiredView fails when an id is missing from
 * the layout.
 */
package com.cynetro.xsdqfree.activitys.html;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetro.xsdqfree.R;

public class WdRecordActivity_ViewBinding implements Unbinder {
    private WdRecordActivity target;

    private View rlBackView;

    @UiThread
    public WdRecordActivity_ViewBinding(WdRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WdRecordActivity_ViewBinding(final WdRecordActivity target, View source) {
        this.target = target;

        View view;
        target.rvBuyHistory = Utils.findRequiredViewAsType(source, R.id.rv_buy_history, "field 'rvBuyHistory'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnClick'");
        rlBackView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before they reach
        // OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WdRecordActivity target = this.target;
        // A second unbind throws, because the first call clears target. Clearing the fields and
        // the click listener lets the views be released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBuyHistory = null;
        target.swipeRefresh = null;
        target.llNoData = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
