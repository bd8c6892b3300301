/*
 * Connects the fragment's annotated fields to views in its inflated layout and sends clicks on the
 * back bar to TaskCenterFragment.OnClick. The constructor must run after the layout exists, since
 * each required lookup fails when a view id is missing. unbind clears every field and the click
 * listener so the fragment no longer holds the views, and calling it a second time throws
 * IllegalStateException.
 */
package com.cynetro.xsdqfree.activitys.html;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class TaskCenterFragment_ViewBinding implements Unbinder {
  private TaskCenterFragment target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view7f090047;

  @UiThread
  public TaskCenterFragment_ViewBinding(final TaskCenterFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'webView'", WebView.class);
    target.ivLoad = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'ivLoad'", ImageView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'rlBack' and method 'OnClick'");
    target.rlBack = Utils.castView(view, R.id.back, "field 'rlBack'", RelativeLayout.class);
    view7f090047 = view;
    // DebouncingOnClickListener drops quick repeat clicks, so one tap closes at most one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.top_bg = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'top_bg'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_center_title = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tv_center_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ivLoad = null;
    target.llNoData = null;
    target.rlBack = null;
    target.top_view = null;
    target.top_bg = null;
    target.iv_back = null;
    target.tv_center_title = null;

    view7f090047.setOnClickListener(null);
    view7f090047 = null;
  }
}
