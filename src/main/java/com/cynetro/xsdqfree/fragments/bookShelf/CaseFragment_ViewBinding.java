/*
 * Attaches a CaseFragment to its inflated layout. The constructor looks up fourteen required views
 * by id, casts each one to its declared widget type and stores it in a fragment field. It also
 * hooks a debounced click on the search image that forwards to onViewClick. unbind undoes all of
 * this and works only once, because a second call finds target already null and throws.
 */
package com.cynetro.xsdqfree.fragments.bookShelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynetro.xsdqfree.R;

public class CaseFragment_ViewBinding implements Unbinder {
  private CaseFragment target;

  /**
   * Holds the clicked view so unbind can take its listener off later, since the fragment has no
   * field for that view.
   */
  private View view2131296506;

  @UiThread
  public CaseFragment_ViewBinding(final CaseFragment target, View source) {
    // Kept so unbind can reach the same fragment whose fields are filled below.
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted string only names the field in that error message.
    target.spinnerSort = Utils.findRequiredViewAsType(source, R.id.spinner_sort, "field 'spinnerSort'", Spinner.class);
    target.ll_select_all = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field 'll_select_all'", LinearLayout.class);
    target.txtSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'txtSelectAll'", TextView.class);
    target.ll_finish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'll_finish'", LinearLayout.class);
    target.toolbarBookcaseEdit = Utils.findRequiredViewAsType(source, R.id.toolbar_bookcase_edit, "field 'toolbarBookcaseEdit'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvCaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_case_title, "field 'tvCaseTitle'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'rlSearch'", LinearLayout.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.bottomItemDelete = Utils.findRequiredViewAsType(source, R.id.bottom_item_delete, "field 'bottomItemDelete'", RelativeLayout.class);
    target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectedCount'", TextView.class);
    target.rl_import = Utils.findRequiredViewAsType(source, R.id.rl_import, "field 'rl_import'", LinearLayout.class);
    target.rl_case = Utils.findRequiredViewAsType(source, R.id.rl_case, "field 'rl_case'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    // The view is fetched without a cast because only setOnClickListener, which every View has, is
    // used on it.
    view = Utils.findRequiredView(source, R.id.img_case_search, "method 'onViewClick'");
    view2131296506 = view;
    // A DebouncingOnClickListener drops clicks that follow another one too closely, so onViewClick
    // does not run twice for one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseFragment target = this.target;
    // A null target is the marker that bindings were already released, so repeated unbinding fails
    // loudly instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so this binding no longer keeps the fragment reachable.
    this.target = null;

    target.spinnerSort = null;
    target.ll_select_all = null;
    target.txtSelectAll = null;
    target.ll_finish = null;
    target.toolbarBookcaseEdit = null;
    target.recyclerView = null;
    target.tvCaseTitle = null;
    target.rlSearch = null;
    target.ivEdit = null;
    target.bottomItemDelete = null;
    target.tvSelectedCount = null;
    target.rl_import = null;
    target.rl_case = null;
    target.appBarLayout = null;

    // The listener is removed because the anonymous listener captures the fragment and would keep
    // it alive through the view.
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
  }
}
