/*
 * Connects BookDetailActivity's view fields to views looked up by id, and sends clicks on five
 * views to its onViewClicked. The constructor finds each required view under a source root and
 * casts it to the field's type. It keeps each clickable view in a field of its own so that unbind
 * can later clear that view's listener. unbind nulls every view field on the activity and removes
 * the listeners. It may be called only once, because the first call clears the target.
 */
package com.cynetro.xsdqfree.presentation.detail;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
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
import com.cynetro.xsdqfree.view.ExpandableTextView;
import com.cynetro.xsdqfree.view.MyScrollView;
import com.cynetro.xsdqfree.view.ShapeTextView;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings have already been cleared, and a second
   * unbind call then throws.
   */
  private BookDetailActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view; the activity's own field
   * points at the same view.
   */
  private View catalogClickView;

  private View downloadClickView;

  private View addBookcaseClickView;

  private View openBookClickView;

  private View backClickView;

  /**
   * Searches the whole window through the decor view, so it must run after the activity's content
   * view is set. Before that the required lookups find nothing and throw.
   */
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType throws when the id is absent under source or the view is not of
   * the given class. The quoted text names the field in that error.
   */
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvIsFinish = Utils.findRequiredViewAsType(source, R.id.tv_is_finish, "field 'tvIsFinish'", ShapeTextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.ivCatalogArrow = Utils.findRequiredViewAsType(source, R.id.iv_catalog_arrow, "field 'ivCatalogArrow'", AppCompatImageView.class);
    // Looked up first as a plain View so that the same instance can be cast into the field and
    // also given the click listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_book_detail_catalog, "field 'llBookDetailCatalog' and method 'onViewClicked'");
    target.llBookDetailCatalog = Utils.castView(view, R.id.ll_book_detail_catalog, "field 'llBookDetailCatalog'", RelativeLayout.class);
    catalogClickView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled. All five listeners call the same onViewClicked, so that method must tell the views
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'tvDescribe'", ExpandableTextView.class);
    target.rvRecommendBook = Utils.findRequiredViewAsType(source, R.id.rv_recommend_book, "field 'rvRecommendBook'", RecyclerView.class);
    target.tvWordCountCopyright = Utils.findRequiredViewAsType(source, R.id.tv_word_count_copyright, "field 'tvWordCountCopyright'", TextView.class);
    target.tvCreateDateCopyright = Utils.findRequiredViewAsType(source, R.id.tv_create_date_copyright, "field 'tvCreateDateCopyright'", TextView.class);
    target.tvBookFrom = Utils.findRequiredViewAsType(source, R.id.tv_copyright_from, "field 'tvBookFrom'", TextView.class);
    // Cast to RelativeLayout, so the layout must declare a RelativeLayout, or a subclass of it,
    // under this id, or castView throws.
    view = Utils.findRequiredView(source, R.id.fl_download_book, "field 'flDownloadBook' and method 'onViewClicked'");
    target.flDownloadBook = Utils.castView(view, R.id.fl_download_book, "field 'flDownloadBook'", RelativeLayout.class);
    downloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_add_bookcase, "field 'flAddBookcase' and method 'onViewClicked'");
    target.flAddBookcase = Utils.castView(view, R.id.fl_add_bookcase, "field 'flAddBookcase'", RelativeLayout.class);
    addBookcaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_open_book, "field 'flOpenBook' and method 'onViewClicked'");
    target.flOpenBook = Utils.castView(view, R.id.fl_open_book, "field 'flOpenBook'", RelativeLayout.class);
    openBookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddBook = Utils.findRequiredViewAsType(source, R.id.tv_add_book, "field 'tvAddBook'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_center_title = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tv_center_title'", TextView.class);
    // Kept as a plain View with no cast, so any view type under this id is accepted.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'scrollView'", MyScrollView.class);
    target.top_bg = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'top_bg'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tvDescribeTitle = Utils.findRequiredViewAsType(source, R.id.tv_describe_title, "field 'tvDescribeTitle'", TextView.class);
    target.tvCatalogTitle = Utils.findRequiredViewAsType(source, R.id.tv_catalog_title, "field 'tvCatalogTitle'", TextView.class);
    target.tvCatalogCount = Utils.findRequiredViewAsType(source, R.id.tv_catalog_count, "field 'tvCatalogCount'", TextView.class);
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
    target.tvCopyrightTitle = Utils.findRequiredViewAsType(source, R.id.tv_copyright_title, "field 'tvCopyrightTitle'", TextView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.tvFirstContent = Utils.findRequiredViewAsType(source, R.id.tv_first_content, "field 'tvFirstContent'", TextView.class);
    target.tvFirstTitle = Utils.findRequiredViewAsType(source, R.id.tv_first_title, "field 'tvFirstTitle'", TextView.class);
    target.tvFirstGo = Utils.findRequiredViewAsType(source, R.id.tv_first_go, "field 'tvFirstGo'", TextView.class);
    target.ll_quick = Utils.findRequiredViewAsType(source, R.id.ll_quick, "field 'll_quick'", LinearLayout.class);
    // The back view gets a click listener but no activity field; backClickView is the only
    // reference to it, kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the activity's fields below
    // can still be nulled. Clearing it first makes any later unbind throw.
    BookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to the bound views, so it can be read as
    // unbound.
    target.ivCover = null;
    target.tvReadCount = null;
    target.tvIsFinish = null;
    target.tvAuthor = null;
    target.tvWordCount = null;
    target.tvUpdateTime = null;
    target.ivCatalogArrow = null;
    target.llBookDetailCatalog = null;
    target.tvDescribe = null;
    target.rvRecommendBook = null;
    target.tvWordCountCopyright = null;
    target.tvCreateDateCopyright = null;
    target.tvBookFrom = null;
    target.flDownloadBook = null;
    target.flAddBookcase = null;
    target.flOpenBook = null;
    target.tvAddBook = null;
    target.tv_title = null;
    target.tv_center_title = null;
    target.top_view = null;
    target.scrollView = null;
    target.top_bg = null;
    target.iv_back = null;
    target.tvDescribeTitle = null;
    target.tvCatalogTitle = null;
    target.tvCatalogCount = null;
    target.tvRecommendTitle = null;
    target.tvCopyrightTitle = null;
    target.flAd = null;
    target.rlAd = null;
    target.tvFirstContent = null;
    target.tvFirstTitle = null;
    target.tvFirstGo = null;
    target.ll_quick = null;

    // Removing each listener breaks the path from the view, through the anonymous listener, back
    // to the activity.
    catalogClickView.setOnClickListener(null);
    catalogClickView = null;
    downloadClickView.setOnClickListener(null);
    downloadClickView = null;
    addBookcaseClickView.setOnClickListener(null);
    addBookcaseClickView = null;
    openBookClickView.setOnClickListener(null);
    openBookClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
