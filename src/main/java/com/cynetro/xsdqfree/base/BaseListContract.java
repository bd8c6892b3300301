/*
 * Pairs a View and a Presenter: the presenter owns the adapter and hands it over, and the view
 * only shows it and its states.
 */
package com.cynetro.xsdqfree.base;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.mvp.MvpPresenter;

/**
 * A paged list screen: the presenter makes the adapter and fills it page by page.
 */
public interface BaseListContract {

    interface View extends BaseLceView {

        /**
         * May be called again with the same adapter on every first-page load.
         */
        void setAdapter(BaseQuickAdapter adapter);

        /**
         * Lets the presenter attach touch handling to a list it cannot reach directly.
         */
        void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener);
    }

    interface Presenter extends MvpPresenter<View> {

        /**
         * Loads the first page; pullToRefresh when the user pulled the list.
         */
        void loadData(boolean pullToRefresh);

        /**
         * Loads the next page.
         */
        void loadMoreData();
    }
}
