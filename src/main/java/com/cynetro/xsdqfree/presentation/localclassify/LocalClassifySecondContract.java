/*
 * Pairs the view and presenter of one local-file page: the presenter loads a path, and the view
 * shows the resulting files, the current path and a loading state and takes touch listeners for
 * its list. onDestroy ends the presenter's work.
 */
package com.cynetro.xsdqfree.presentation.localclassify;

import android.support.v7.widget.RecyclerView;

import com.cynetro.xsdqfree.base.BaseLceView;
import com.cynetro.xsdqfree.mvp.MvpPresenter;
import com.talnodex.common.entity.Files;

import java.util.List;

/**
 * Lists the .txt files (and folders) of a directory, or of the whole storage in the smart scan.
 */
public interface LocalClassifySecondContract {

    interface View extends BaseLceView {

        void refreshPage(List<Files> fileList);

        void showLoading(Boolean isLoading);

        void loadPath(String data);

        void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener);
    }

    interface Presenter extends MvpPresenter<View> {

        void loadData(String path);

        void onDestroy();
    }
}
