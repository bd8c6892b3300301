/*
 * Wires LotteryFragment's view fields to the inflated layout and routes back-button clicks to
 * onViewClicked; unbind clears them all and may run only once.
 */
package com.cynetro.xsdqfree.activitys.html;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetro.xsdqfree.R;

public class LotteryFragment_ViewBinding implements Unbinder {
  private LotteryFragment target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View rlBackView;

  @UiThread
  public LotteryFragment_ViewBinding(final LotteryFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_show, "field 'webView'", WebView.class);
    target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'llContentView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops repeat clicks in the same frame, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.ivLoad = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'ivLoad'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null; its callbacks that check them skip their
    // work.
    target.webView = null;
    target.llContentView = null;
    target.tvTitle = null;
    target.rlBack = null;
    target.swipeRefresh = null;
    target.ivLoad = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
