/*
 * Declares the view and presenter roles for the category-level screen: a load/content/error view
 * with tab selection and tab contents, and a presenter with loadData.
 */
package com.cynetro.xsdqfree.presentation.bookstoreslevel;

import android.support.v4.app.Fragment;

import com.cynetro.xsdqfree.base.BaseLceView;
import com.cynetro.xsdqfree.mvp.MvpPresenter;

public class BookStoresLevelContract {
  interface View extends BaseLceView {

    void setSelectedTab(String name);

    String getSelectedTab();

    void setTabContent(Fragment[] fragments, String[] titles);
  }

  interface Presenter extends MvpPresenter<View> {

    void loadData();
  }
}
