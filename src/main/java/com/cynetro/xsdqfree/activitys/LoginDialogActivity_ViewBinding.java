/*
 * Connects the three tappable views of LoginDialogActivity's layout to its OnClick method, and
 * disconnects them again in unbind.
 */
package com.cynetro.xsdqfree.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetro.xsdqfree.R;

public class LoginDialogActivity_ViewBinding implements Unbinder {
  private LoginDialogActivity target;

  private View rlCloseView;

  private View llQqView;

  private View llWeixinView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window content.
   */
  public LoginDialogActivity_ViewBinding(LoginDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is required: findRequiredView throws if an id is absent from source. Listeners are
   * debounced, so a quick second tap does not start a second login.
   */
  public LoginDialogActivity_ViewBinding(final LoginDialogActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'OnClick'");
    rlCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'OnClick'");
    llQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'OnClick'");
    llWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; removing the listeners means the views stop referencing the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
    llQqView.setOnClickListener(null);
    llQqView = null;
    llWeixinView.setOnClickListener(null);
    llWeixinView = null;
  }
}
