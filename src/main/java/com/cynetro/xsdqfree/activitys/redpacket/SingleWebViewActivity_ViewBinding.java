/*
 * Finds views by id in the source and copies them into the target's fields when constructed.
 * unbind nulls those fields again and may run only once.
 */
package com.cynetro.xsdqfree.activitys.redpacket;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynetro.xsdqfree.R;

/**
 * Binds SingleWebViewActivity's seven view fields from the decor view; clicks are wired in the
 * activity itself.
 */
public class SingleWebViewActivity_ViewBinding implements Unbinder {
  private SingleWebViewActivity target;

  public SingleWebViewActivity_ViewBinding(SingleWebViewActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SingleWebViewActivity_ViewBinding(SingleWebViewActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is missing or the
    // view has another type. A layout that drops one of these ids therefore fails here, at bind
    // time.
    target.ivLoad = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'ivLoad'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'webView'", WebView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.top_bg = Utils.findRequiredViewAsType(source, R.id.top_bg, "field 'top_bg'", RelativeLayout.class);
    // top_view stays a plain View, so no type check is made.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_center_title = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tv_center_title'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleWebViewActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields, so this check trips on any later call.
    this.target = null;

    target.ivLoad = null;
    target.webView = null;
    target.llNoData = null;
    target.top_bg = null;
    target.top_view = null;
    target.iv_back = null;
    target.tv_center_title = null;
  }
}
