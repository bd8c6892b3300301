/*
 * Defines the MVP contract for the classification screen. The presenter's loadData fetches
 * category data, and the view receives it through setClassificationState, along with callbacks for
 * tab selection and tab content.
 */
package com.cynetro.xsdqfree.presentation.classify;

import android.support.v4.app.Fragment;

import com.cynetro.xsdqfree.base.BaseLceView;
import com.cynetro.xsdqfree.mvp.MvpPresenter;
import com.talnodex.common.entity.ClassifySecondDataBean;

import java.util.List;

public interface ClassificationContract {
    interface View extends BaseLceView {
        void setClassificationState(List<ClassifySecondDataBean> classifySecondDataBeans);

        String getSelectedTab();

        void setSelectedTab(String key);

        void setTabContent(Fragment[] fragments, String[] titles);
    }

    interface Presenter extends MvpPresenter<ClassificationContract.View> {

        void loadData();
    }
}
