/*
 * Declares an MVP pair: a BaseLceView that takes tab fragments with titles and gets or sets the
 * selected tab, and a presenter adding loadData.
 */
package com.cynetro.xsdqfree.presentation.classifylevel;

import android.support.v4.app.Fragment;

import com.cynetro.xsdqfree.base.BaseLceView;
import com.cynetro.xsdqfree.mvp.MvpPresenter;

public interface ClassifyLevelContract {
    interface View extends BaseLceView {
        void setTabContent(Fragment[] fragments, String[] titles);

        String getSelectedTab();

        void setSelectedTab(String selectedTab);
    }

    interface Presenter extends MvpPresenter<View> {
        void loadData();
    }
}
