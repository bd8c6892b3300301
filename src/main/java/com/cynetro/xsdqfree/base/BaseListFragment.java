/*
 * Connects the SwipeRefreshLayout, RecyclerView and LoadErrorView of fragment_base_list to the
 * presenter. First show, pull and retry all go through loadData, and the presenter answers with
 * setAdapter plus showContent or showError. The adapter's load-more callback calls loadMoreData.
 * showLoading, showContent and showError only drive the refresh spinner and the error page, so the
 * list itself is changed only through the adapter.
 */
package com.cynetro.xsdqfree.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.mvp.MvpLoaderFragment;
import com.cynetro.xsdqfree.view.LoadErrorView;

/**
 * A pull-to-refresh list filled by a BaseListContract.Presenter: the first showing loads page 1,
 * reaching the end of the list loads the next page, and a failed load shows the error page whose
 * reload button retries.
 */
public abstract class BaseListFragment<P extends BaseListContract.Presenter> extends MvpLoaderFragment<P>
        implements BaseListContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onViewCreated through setRecyclerView, and null before that.
     */
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout contentView;
    protected LoadErrorView loadErrorView;
    /**
     * Its adapter is null until setAdapter runs, and until then both of its methods do nothing.
     */
    protected LoadMoreView loadMoreView = new LoadMoreView();
    /**
     * True until this view has been shown once.
     */
    protected boolean isFirstShow = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view.findViewById(R.id.content_view);
        loadErrorView = view.findViewById(R.id.load_error_view);
        contentView.setOnRefreshListener(this);
        // The reload button belongs to the error view, which LoadErrorView reports through this
        // listener once it exists. The click is therefore wired here, at that moment.
        loadErrorView.setErrorViewCreatedListener(new LoadErrorView.OnViewCreatedListener() {
            @Override
            public void onViewCreated(View errorView) {
                errorView.findViewById(R.id.reload_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRetry(v);
                    }
                });
            }
        });
        setRecyclerView(view.findViewById(R.id.recycler_view));
        // Reset here so that a view recreated for the same fragment loads its data again on its
        // next show.
        isFirstShow = true;
    }

    /**
     * A vertical list unless the subclass sets another layout.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // A subclass that wants another layout overrides this and sets its own layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onBindPresenter(P presenter) {
        // BaseRxPresenter.start does nothing, so this only matters for presenters that override
        // it.
        presenter.start();
    }

    @Override
    public void onShow(boolean first) {
        super.onShow(first);
        // Loads once per view creation, whatever value first has.
        if (isFirstShow) {
            isFirstShow = false;
            loadData(false);
        }
    }

    public void loadData(boolean pullToRefresh) {
        getPresenter().loadData(pullToRefresh);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes true, while first show and retry pass false.
        loadData(true);
    }

    public void onRetry(View view) {
        loadData(false);
    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        // Points the footer helper at this adapter.
        loadMoreView.adapter = adapter;
        // Reaching the end of the list asks the presenter for the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().loadMoreData();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        recyclerView.addOnItemTouchListener(listener);
    }

    @Override
    public void showLoading() {
        // The refresh spinner is the only loading indicator, shared by pull, first show and retry.
        contentView.setRefreshing(true);
    }

    @Override
    public void showContent() {
        contentView.setRefreshing(false);
        // Hiding the error page lets a successful retry show the list again.
        loadErrorView.hide();
    }

    @Override
    public void showError(String msg) {
        contentView.setRefreshing(false);
        // The error page appears only over a missing or empty list. When rows are already shown, a
        // failed refresh just stops the spinner and keeps them.
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
            loadErrorView.showError();
        }
    }

    /**
     * The "loading more" / "no more" footer of the list.
     */
    public static class LoadMoreView {
        /**
         * Written by the outer class in setAdapter.
         */
        private BaseQuickAdapter adapter;

        public void showLoading() {
            if (adapter != null) {
                adapter.notifyLoadMoreToLoading();
            }
        }

        public void showTheEnd() {
            if (adapter != null) {
                adapter.loadMoreEnd();
            }
        }
    }
}
