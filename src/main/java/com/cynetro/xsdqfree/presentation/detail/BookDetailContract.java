/*
 * Pairs the book detail screen with its presenter. The presenter loads details and
 * recommendations, adds to the shelf and downloads, and pushes results back through the view's
 * callbacks.
 */
package com.cynetro.xsdqfree.presentation.detail;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.base.BaseLcedView;
import com.cynetro.xsdqfree.mvp.MvpPresenter;
import com.talnodex.common.entity.Book;
import com.talnodex.common.entity.BookDetail;

import java.util.List;

public interface BookDetailContract {

    interface View extends BaseLcedView<BookDetail> {


        void setRecommendBooks(List<Book> books);

        void setListAdapter(BaseQuickAdapter listAdapter);

        /**
         * Called when the fetched details mark the book as off sale.
         */
        void showUndercarriageDialog();

        void addBookShelfSuccess();
    }

    interface Presenter extends MvpPresenter<View> {

        void openRead(Context context);

        void loadData();

        void addBookShelf();

        void downloadBook();

    }
}
