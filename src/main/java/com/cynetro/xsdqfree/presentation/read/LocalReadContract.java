/*
 * MVP contract for the local reading screen. The Presenter loads data, moves between chapters,
 * saves the reading position and receives page-change events. It drives the View through its
 * callbacks: the chapter list adapter, the page adapter, the shown chapter, dialogs, banner ads,
 * first-use tips and jumps to a chapter and page.
 */
package com.cynetro.xsdqfree.presentation.read;

import com.cynetro.xsdqfree.base.BaseLceView;
import com.cynetro.xsdqfree.mvp.MvpPresenter;
import com.cynetro.xsdqfree.reader.OnPageChangeListener;
import com.cynetro.xsdqfree.reader.PageLoaderAdapter;
import com.talnodex.common.entity.BookSectionItem;

public interface LocalReadContract {

    /**
     * Extends BaseLceView, so it also carries that type's members on top of the callbacks below.
     */
    interface View extends BaseLceView {

        /**
         * set book section item list adapter
         */
        void setSectionListAdapter(BookSectionAdapter adapter);

        /**
         * set book PageLoader adapter
         */
        void setPageAdapter(PageLoaderAdapter adapter);

        /**
         * set display section
         */
        void setSectionDisplay(String name, int current);

        /**
         * set dialog
         */
        void setDialog(BookSectionItem bookSection, boolean book);

        /**
         * load Banner Ad
         */
        void loadBannerAd(String bookInfo);

        /**
         * first tips
         */
        void showFirstTips();

        /**
         * open section
         */
        void openSection(int chapter, int page);

        /**
         * isLoading switches the view between its loading and loaded states.
         */
        void loadView(boolean isLoading);

    }


    /**
     * Also an OnPageChangeListener, so the reader's page events are delivered straight to the
     * presenter.
     */
    interface Presenter extends MvpPresenter<View>, OnPageChangeListener {
        /**
         * loadData
         */
        void loadData();

        /**
         * OpenSection
         */
        void openSection(int pos);

        /**
         * NextSection
         */
        void nextSection();

        /**
         * PrevSection
         */
        void prevSection();

        /**
         * SaveReadLocation
         */
        void saveReadLocation();

        /**
         * OnDestroy
         */
        void onDestroy();

        /**
         * Receives an index value named lastIndex; the contract fixes nothing beyond the int
         * parameter.
         */
        void heartbeat(int lastIndex);
    }
}
