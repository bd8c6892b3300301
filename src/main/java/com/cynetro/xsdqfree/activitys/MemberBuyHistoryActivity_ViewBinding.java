/*
 * Looks up the history list, the refresh layout and the empty-state layout by id and stores them
 * in MemberBuyHistoryActivity's fields, and passes taps on the back view to its OnClick through a
 * debouncing listener; unbind clears them once.
 */
package com.cynetro.xsdqfree.activitys;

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

public class MemberBuyHistoryActivity_ViewBinding implements Unbinder {
  private MemberBuyHistoryActivity target;

  private View rlBackView;

  @UiThread
  public MemberBuyHistoryActivity_ViewBinding(MemberBuyHistoryActivity target) {
    // Searches the window's decor view, so it must run after setContentView, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberBuyHistoryActivity_ViewBinding(final MemberBuyHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.rvBuyHistory = Utils.findRequiredViewAsType(source, R.id.rv_buy_history, "field 'rvBuyHistory'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberBuyHistoryActivity target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBuyHistory = null;
    target.swipeRefresh = null;
    target.llNoData = null;

    // The listener is removed before the view reference is dropped, so the back view stops calling
    // into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
