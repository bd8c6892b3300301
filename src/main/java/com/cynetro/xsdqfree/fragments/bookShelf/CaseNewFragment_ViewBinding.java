/*
 * Fills the view fields of a CaseNewFragment from a source view tree, and sends clicks on eight
 * views to the fragment's OnClick or onViewClick handlers. The constructor does every lookup at
 * once and stops at the first missing or wrongly typed id. unbind undoes this: it nulls each field
 * it set and detaches each listener. The binding keeps the target and every clicked view only so
 * that unbind can reach them again. unbind may be called only once, because the first call clears
 * target and a second call then throws.
 */
package com.cynetro.xsdqfree.fragments.bookShelf;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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
import com.cynetro.xsdqfree.view.MaskableImageView;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * <pre>
 *   @desc    :  新版书架
 * </pre>
 */
public class CaseNewFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills. unbind sets it to null, and a second unbind checks
     * that null to know the bindings are already gone.
     */
    private CaseNewFragment target;

    /**
     * view381 through viewRlCase each keep one clicked view, in constructor order, so unbind can
     * remove that view's listener. view381 is tv_man, view379 is tv_woman, view380 is ll_no_data,
     * view334 is rl_top_case_book and view836 is tv_case_empty_go_bookstore.
     */
    private View view381;

    private View view379;

    private View view380;

    private View view334;

    private View view836;

    private View viewImgCaseSearch;

    private View viewHistory;

    private View viewRlCase;

    /**
     * Precondition: source must contain every id used below, with views of the declared classes.
     * Otherwise the Utils lookup throws, and its quoted string names the field or method that
     * needed the view.
     */
    public CaseNewFragment_ViewBinding(final CaseNewFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each view that gets a click listener. Each such view is
        // looked up once, then cast to its field type and stored for unbind.
        View view;
        target.spinnerSort = Utils.findRequiredViewAsType(source, R.id.spinner_sort, "field 'spinnerSort'", Spinner.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvCaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_case_title, "field 'tvCaseTitle'", TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", SwipeRefreshLayout.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'rlSearch'", LinearLayout.class);
        // view_top is bound as a plain View, so no type check is made for it.
        target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        target.tvUserTime = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'tvUserTime'", TextView.class);
        target.tvUserTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_user_time_unit, "field 'tvUserTimeUnit'", TextView.class);
        target.rl_import = Utils.findRequiredViewAsType(source, R.id.rl_import, "field 'rl_import'", LinearLayout.class);
        target.bookCover = Utils.findRequiredViewAsType(source, R.id.bookCover, "field 'bookCover'", MaskableImageView.class);
        target.bookTitle = Utils.findRequiredViewAsType(source, R.id.bookTitle, "field 'bookTitle'", TextView.class);
        target.txtUnread = Utils.findRequiredViewAsType(source, R.id.txt_unread, "field 'txtUnread'", TextView.class);
        target.rlTopCase = Utils.findRequiredViewAsType(source, R.id.rl_top_case, "field 'rlTopCase'", RelativeLayout.class);
        target.rlTopCaseEmpty = Utils.findRequiredViewAsType(source, R.id.rl_top_case_empty, "field 'rlTopCaseEmpty'", RelativeLayout.class);
        target.ivCaseSignGift = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivCaseSignGift'", ImageView.class);
        target.tvCaseNumber = Utils.findRequiredViewAsType(source, R.id.tv_case_number, "field 'tvCaseNumber'", TextView.class);
        // tv_man is both a field and a click source. The lookup message names both, so a missing
        // id reports both uses.
        view = Utils.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'OnClick'");
        target.tvMan = Utils.castView(view, R.id.tv_man, "field 'tvMan'", TextView.class);
        view381 = view;
        // The debouncing listener ignores a click that follows another too quickly, then forwards
        // the clicked view to the fragment. The fragment must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_woman, "field 'tvWoman' and method 'OnClick'");
        target.tvWoman = Utils.castView(view, R.id.tv_woman, "field 'tvWoman'", TextView.class);
        view379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'nestedScrollView'", NestedScrollView.class);
        target.llCaseEmpty = Utils.findRequiredViewAsType(source, R.id.ll_case_empty, "field 'llCaseEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_no_data, "field 'llNoData' and method 'OnClick'");
        target.llNoData = Utils.castView(view, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        view380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mMZBanner'", MZBannerView.class);
        // rl_top_case_book only needs a listener, so it is looked up with no cast and no fragment
        // field.
        view = Utils.findRequiredView(source, R.id.rl_top_case_book, "method 'OnClick'");
        view334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_case_empty_go_bookstore, "method 'OnClick'");
        view836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The last three views go to onViewClick rather than OnClick. Adding a view here means
        // choosing which handler must handle its id.
        view = Utils.findRequiredView(source, R.id.img_case_search, "method 'onViewClick'");
        viewImgCaseSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_history, "method 'onViewClick'");
        viewHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_case, "method 'onViewClick'");
        viewRlCase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target into a local and clears the field before anything else. If a later line
        // throws, the binding still counts as unbound.
        CaseNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, so the fragment stops holding views from a
        // destroyed layout.
        target.spinnerSort = null;
        target.recyclerView = null;
        target.tvCaseTitle = null;
        target.contentView = null;
        target.rlSearch = null;
        target.view_top = null;
        target.ivEdit = null;
        target.tvUserTime = null;
        target.tvUserTimeUnit = null;
        target.rl_import = null;
        target.bookCover = null;
        target.bookTitle = null;
        target.txtUnread = null;
        target.rlTopCase = null;
        target.rlTopCaseEmpty = null;
        target.ivCaseSignGift = null;
        target.tvCaseNumber = null;
        target.tvMan = null;
        target.tvWoman = null;
        target.rvRecommend = null;
        target.nestedScrollView = null;
        target.llCaseEmpty = null;
        target.llNoData = null;
        target.rlContent = null;
        target.mMZBanner = null;

        // Removes each listener before dropping the view reference. Each anonymous listener
        // captures target, and a view still alive elsewhere would keep the fragment reachable.
        view381.setOnClickListener(null);
        view381 = null;
        view379.setOnClickListener(null);
        view379 = null;
        view380.setOnClickListener(null);
        view380 = null;
        view334.setOnClickListener(null);
        view334 = null;
        view836.setOnClickListener(null);
        view836 = null;
        viewImgCaseSearch.setOnClickListener(null);
        viewImgCaseSearch = null;
        viewHistory.setOnClickListener(null);
        viewHistory = null;
        viewRlCase.setOnClickListener(null);
        viewRlCase = null;
    }
}
