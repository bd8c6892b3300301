/*
 * Connects FinishReadingRecommendActivity's view fields to views found by id and sends clicks on
 * the back, go-to-books and urge views to its onViewClicked. unbind clears those fields and
 * removes the listeners. It may run only once per binding.
 */
package com.cynetro.xsdqfree.presentation.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.view.ShapeTextView;

public class FinishReadingRecommendActivity_ViewBinding implements Unbinder {
  private FinishReadingRecommendActivity target;

  /**
   * These hold the clickable views so unbind can remove their listeners after the activity's
   * fields have been set to null.
   */
  private View view2131296543;

  private View view2131297699;

  private View view2131297808;

  @UiThread
  public FinishReadingRecommendActivity_ViewBinding(FinishReadingRecommendActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishReadingRecommendActivity_ViewBinding(FinishReadingRecommendActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text passed in names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296543 = view;
    // A debouncing listener drops clicks that arrive before the previous click's posted reset, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_look_book, "field 'tvGoLookBook' and method 'onViewClicked'");
    target.tvGoLookBook = Utils.castView(view, R.id.tv_go_look_book, "field 'tvGoLookBook'", ShapeTextView.class);
    view2131297699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvRecommendBook = Utils.findRequiredViewAsType(source, R.id.rv_recommend_book, "field 'rvRecommendBook'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_urge_more, "field 'tvUrgeMore' and method 'onViewClicked'");
    target.tvUrgeMore = Utils.castView(view, R.id.tv_urge_more, "field 'tvUrgeMore'", ShapeTextView.class);
    view2131297808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishReadingRecommendActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvGoLookBook = null;
    target.rvRecommendBook = null;
    target.tvUrgeMore = null;

    // Removing the listeners drops their references to the activity, so views that outlive it do
    // not keep it alive.
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131297699.setOnClickListener(null);
    view2131297699 = null;
    view2131297808.setOnClickListener(null);
    view2131297808 = null;
  }
}
