/*
 * Fills the six annotated view fields of ReadDialogActivity from its layout and clears them in
 * unbind. The activity attaches its own click listeners, so none are set here.
 */
package com.cynetro.xsdqfree.activitys.redpacket;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.view.ShapeTextView;

public class ReadDialogActivity_ViewBinding implements Unbinder {
  private ReadDialogActivity target;

  public ReadDialogActivity_ViewBinding(ReadDialogActivity target) {
    // Uses the decor view as the search root, which works only after setContentView has run, as
    // onCreate ensures.
    this(target, target.getWindow().getDecorView());
  }

  public ReadDialogActivity_ViewBinding(ReadDialogActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view has another class, and the
    // quoted field name appears in the message.
    target.ad_framlayout = Utils.findRequiredViewAsType(source, R.id.ad_framlayout, "field 'ad_framlayout'", FrameLayout.class);
    target.tvTodayAward = Utils.findRequiredViewAsType(source, R.id.tv_today_award, "field 'tvTodayAward'", TextView.class);
    target.stv_show = Utils.findRequiredViewAsType(source, R.id.stv_show, "field 'stv_show'", ShapeTextView.class);
    target.iv_bottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'iv_bottom'", ImageView.class);
    target.ll_look_ad = Utils.findRequiredViewAsType(source, R.id.ll_look_ad, "field 'll_look_ad'", LinearLayout.class);
    target.iv_bg_image = Utils.findRequiredViewAsType(source, R.id.iv_bg_image, "field 'iv_bg_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReadDialogActivity target = this.target;
    // Clearing target marks the binding as used, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad_framlayout = null;
    target.tvTodayAward = null;
    target.stv_show = null;
    target.iv_bottom = null;
    target.ll_look_ad = null;
    target.iv_bg_image = null;
  }
}
