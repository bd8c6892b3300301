/*
 * Declares an MVP pair for a classify screen: a view that can report an HTTP error and manage tabs
 * and their fragments, and a presenter that loads data.
 */
package com.cynetro.xsdqfree.presentation.classify;

import android.support.v4.app.Fragment;

import com.cynetro.xsdqfree.base.BaseLceView;
import com.cynetro.xsdqfree.mvp.MvpPresenter;

public interface ClassifyContract {

    interface View extends BaseLceView {

        void setHttpOnError();

        String getSelectedTab();

        void setSelectedTab(String key);

        void setTabContent(Fragment[] fragments, String[] titles);
    }

    interface Presenter extends MvpPresenter<ClassifyContract.View> {

        void loadData();
    }
}
