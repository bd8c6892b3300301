/*
 * Fills the nine view fields of a CaseNewAdapter.ContentViewHolder from one inflated
 * item_case_book row, and nulls them again on unbind. Each lookup is required, so a layout missing
 * any of these ids fails when the holder is created, not later during binding. unbind may run
 * once. A second call throws because target is already cleared.
 */
package com.cynetro.xsdqfree.fragments.bookShelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.view.MaskableImageView;

public class CaseNewAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private CaseNewAdapter.ContentViewHolder target;

  @UiThread
  public CaseNewAdapter$ContentViewHolder_ViewBinding(CaseNewAdapter.ContentViewHolder target,
      View source) {
    // Stored so unbind can clear the same holder's fields.
    this.target = target;

    target.bookCover = Utils.findRequiredViewAsType(source, R.id.bookCover, "field 'bookCover'", MaskableImageView.class);
    target.bookUpdate = Utils.findRequiredViewAsType(source, R.id.bookUpdate, "field 'bookUpdate'", TextView.class);
    target.bookTitle = Utils.findRequiredViewAsType(source, R.id.bookTitle, "field 'bookTitle'", TextView.class);
    target.bookSelect = Utils.findRequiredViewAsType(source, R.id.bookSelect, "field 'bookSelect'", AppCompatImageView.class);
    target.txtUnread = Utils.findRequiredViewAsType(source, R.id.txt_unread, "field 'txtUnread'", TextView.class);
    // vPoint and rl_item are declared as plain View, so they are fetched without a type check.
    // Only their presence is enforced.
    target.vPoint = Utils.findRequiredView(source, R.id.view_point, "field 'vPoint'");
    target.containerAd = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'containerAd'", FrameLayout.class);
    target.rl_item = Utils.findRequiredView(source, R.id.rl_item, "field 'rl_item'");
    // adContainer accepts any ViewGroup, which is the container type the adapter hands to the
    // native ad call.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseNewAdapter.ContentViewHolder target = this.target;
    // Null target means this binding was already released, so a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookCover = null;
    target.bookUpdate = null;
    target.bookTitle = null;
    target.bookSelect = null;
    target.txtUnread = null;
    target.vPoint = null;
    target.containerAd = null;
    target.rl_item = null;
    target.adContainer = null;
  }
}
