/*
 * Connects MemberActivity to its layout: each required view is looked up by id and stored in the
 * activity's fields, and five clickable views pass taps to the activity's OnClick through
 * debouncing listeners. unbind reverses this exactly once.
 */
package com.cynetro.xsdqfree.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetro.xsdqfree.R;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View rlBackView;

  private View tvBuyHistoryView;

  private View tvOpenMemberView;

  private View tvFeedView;

  private View tvLookAgreementView;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    // Searches from the window's decor view, so views are found only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that names the field if the id is missing or the
    // view has another type, so a field is never left null.
    target.rvTopImage = Utils.findRequiredViewAsType(source, R.id.rv_top_image, "field 'rvTopImage'", RecyclerView.class);
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvNotVip = Utils.findRequiredViewAsType(source, R.id.tv_not_vip, "field 'tvNotVip'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnClick'");
    rlBackView = view;
    // Debouncing ignores further clicks until the main thread has moved past the current one, so a
    // quick double tap on the open-member button calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_history, "method 'OnClick'");
    tvBuyHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_member, "method 'OnClick'");
    tvOpenMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed, "method 'OnClick'");
    tvFeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_agreement, "method 'OnClick'");
    tvLookAgreementView = view;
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
    MemberActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopImage = null;
    target.rvPrice = null;
    target.tvUserId = null;
    target.tvNotVip = null;
    target.tvVipTime = null;
    target.view_top = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvBuyHistoryView.setOnClickListener(null);
    tvBuyHistoryView = null;
    tvOpenMemberView.setOnClickListener(null);
    tvOpenMemberView = null;
    tvFeedView.setOnClickListener(null);
    tvFeedView = null;
    tvLookAgreementView.setOnClickListener(null);
    tvLookAgreementView = null;
  }
}
