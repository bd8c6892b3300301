/*
 * Connects an HtmlDialogActivity to the views of its layout. The constructor looks up each view by
 * id, stores it in the activity's fields and sends clicks on three views to the activity's
 * OnClick; unbind reverses this. The three clickable views are also kept in this object's own
 * fields, so unbind can detach their listeners after the activity fields are cleared. Each
 * instance can be unbound only once.
 */
package com.cynetro.xsdqfree.activitys.redpacket;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.view.ShapeTextView;

public class HtmlDialogActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and a second unbind detects
   * that null and throws.
   */
  private HtmlDialogActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners.
   */
  private View stvShowView;

  private View llLookAdView;

  /**
   * tv_cancel has no field in the activity, so this is the only reference to it.
   */
  private View tvCancelView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public HtmlDialogActivity_ViewBinding(HtmlDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HtmlDialogActivity_ViewBinding(final HtmlDialogActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another class. A layout change that removes or retypes one of these
    // views therefore breaks binding as soon as it runs.
    target.iv_flash = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'iv_flash'", ImageView.class);
    target.iv_flash_big = Utils.findRequiredViewAsType(source, R.id.iv_flash_big, "field 'iv_flash_big'", ImageView.class);
    target.iv_bg_chip = Utils.findRequiredViewAsType(source, R.id.iv_bg_chip, "field 'iv_bg_chip'", ImageView.class);
    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
    target.iv_bg_image = Utils.findRequiredViewAsType(source, R.id.iv_bg_image, "field 'iv_bg_image'", ImageView.class);
    target.rl_item_info = Utils.findRequiredViewAsType(source, R.id.rl_item_info, "field 'rl_item_info'", RelativeLayout.class);
    target.tv_reward_desc = Utils.findRequiredViewAsType(source, R.id.tv_reward_desc, "field 'tv_reward_desc'", TextView.class);
    target.tv_chip = Utils.findRequiredViewAsType(source, R.id.tv_chip, "field 'tv_chip'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ad_framlayout = Utils.findRequiredViewAsType(source, R.id.ad_framlayout, "field 'ad_framlayout'", FrameLayout.class);
    View view;
    // The view is found once and then cast, because the same instance fills the stv_show field and
    // receives the click listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.stv_show, "field 'stv_show' and method 'OnClick'");
    target.stv_show = Utils.castView(view, R.id.stv_show, "field 'stv_show'", ShapeTextView.class);
    stvShowView = view;
    // All three listeners pass the clicked view to target.OnClick, so OnClick must tell them apart
    // by view id. The debouncing listener ignores clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.iv_bottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'iv_bottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_look_ad, "field 'll_look_ad' and method 'OnClick'");
    target.ll_look_ad = Utils.castView(view, R.id.ll_look_ad, "field 'll_look_ad'", LinearLayout.class);
    llLookAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_cancel is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HtmlDialogActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind fail at once, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_flash = null;
    target.iv_flash_big = null;
    target.iv_bg_chip = null;
    target.iv_title = null;
    target.iv_bg_image = null;
    target.rl_item_info = null;
    target.tv_reward_desc = null;
    target.tv_chip = null;
    target.tv_content = null;
    target.ad_framlayout = null;
    target.stv_show = null;
    target.iv_bottom = null;
    target.ll_look_ad = null;

    // The listener objects capture the activity. Leaving them on the views would keep the activity
    // reachable from the view tree after unbind.
    stvShowView.setOnClickListener(null);
    stvShowView = null;
    llLookAdView.setOnClickListener(null);
    llLookAdView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
