/*
 * Connects ten of LocalReadActivity's view fields to views in its layout, covering the pay item,
 * price and coin texts, submit button, banner containers, tip item and reward button parts. Each
 * lookup checks the type and fails at once if an id is missing. unbind sets the same fields back
 * to null. It may run only once.
 */
package com.cynetro.xsdqfree.presentation.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynetro.xsdqfree.R;

public class LocalReadActivity_ViewBinding implements Unbinder {
  private LocalReadActivity target;

  @UiThread
  public LocalReadActivity_ViewBinding(LocalReadActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalReadActivity_ViewBinding(LocalReadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not the requested class.
    // A layout change that renames or retypes any of these views therefore fails at bind time.
    target.payItem = Utils.findRequiredViewAsType(source, R.id.ll_pay_item, "field 'payItem'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tvCoins'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // Two FrameLayout fields are bound: mBannerContainer to ad_center_container and
    // bannerContainer to bannerContainer; the two differ only by their ids.
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.ad_center_container, "field 'mBannerContainer'", FrameLayout.class);
    target.tipItem = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'tipItem'", LinearLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
    target.rlBtnReward = Utils.findRequiredViewAsType(source, R.id.rl_btn_reward, "field 'rlBtnReward'", RelativeLayout.class);
    target.ivBtnReward = Utils.findRequiredViewAsType(source, R.id.iv_btn_reward, "field 'ivBtnReward'", ImageView.class);
    // The field name tvBtnReward maps to the id stv_btn_reward and is bound as a plain TextView.
    target.tvBtnReward = Utils.findRequiredViewAsType(source, R.id.stv_btn_reward, "field 'tvBtnReward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalReadActivity target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are cleared here, since this binding sets no listeners.
    target.payItem = null;
    target.tvPrice = null;
    target.tvCoins = null;
    target.btnSubmit = null;
    target.mBannerContainer = null;
    target.tipItem = null;
    target.bannerContainer = null;
    target.rlBtnReward = null;
    target.ivBtnReward = null;
    target.tvBtnReward = null;
  }
}
