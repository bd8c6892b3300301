/*
 * Sets and clears the two view fields of a CaseNewAdapter.HeadrViewHolder, the sign icon and the
 * read-time text. Both views are required, and unbind throws if called a second time.
 */
package com.cynetro.xsdqfree.fragments.bookShelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynetro.xsdqfree.R;

public class CaseNewAdapter$HeadrViewHolder_ViewBinding implements Unbinder {
  private CaseNewAdapter.HeadrViewHolder target;

  @UiThread
  public CaseNewAdapter$HeadrViewHolder_ViewBinding(CaseNewAdapter.HeadrViewHolder target,
      View source) {
    this.target = target;

    target.ivCaseSignGift = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivCaseSignGift'", ImageView.class);
    target.tvCaseReadTime = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'tvCaseReadTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseNewAdapter.HeadrViewHolder target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCaseSignGift = null;
    target.tvCaseReadTime = null;
  }
}
