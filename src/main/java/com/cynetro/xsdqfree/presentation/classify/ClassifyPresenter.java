/*
 * Builds the two fixed top-level categories, boys then girls, and turns each into a cached
 * ClassificationFragment page with its name as the title. The arrays go to the view's
 * setTabContent. The fragment calls start and then loadData, and results are delivered only while
 * a view is attached.
 */
package com.cynetro.xsdqfree.presentation.classify;

import android.support.v4.app.Fragment;

import com.cynetro.xsdqfree.base.BaseRxPresenter;
import com.talnodex.common.entity.LevelOneBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassifyPresenter extends BaseRxPresenter<ClassifyContract.View> implements ClassifyContract.Presenter {

    private  boolean isReBind = false;
    /**
     * Keeps one page fragment per category so repeated loads can hand back the same instance. Each
     * load builds new beans, so reuse depends on how LevelOneDataBean defines equality.
     */
    private HashMap<LevelOneBean.LevelOneDataBean, Fragment> fragmentHashMap = new HashMap<>();

    @Override
    public void start() {
        super.start();
        isReBind = true;
    }

    @Override
    public void loadData() {
        getView().showLoading();
        final List<LevelOneBean.LevelOneDataBean> list = new ArrayList<>();

        LevelOneBean.LevelOneDataBean dataBeanboy = new LevelOneBean.LevelOneDataBean("1", "男生");
        LevelOneBean.LevelOneDataBean dataBeangirl = new LevelOneBean.LevelOneDataBean("2", "女生");
        list.add(dataBeanboy);
        list.add(dataBeangirl);
        //一级分类只有两个
        if (list.size() > 0) {
            Fragment[] fragments = null;
            String[] strings = null;
            if (list.size() > 0) {
                fragments = new Fragment[list.size()];
                strings = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    LevelOneBean.LevelOneDataBean dataBean = list.get(i);
                    Fragment fragment = fragmentHashMap.get(dataBean);
                    if (fragment == null) {
                        // A new page gets the category id, its index and its name, e.g. ("1", 0,
                        // "男生") for the first entry.
                        fragments[i] = ClassificationFragment.newInstance(dataBean.getpId(), i, dataBean.getpName());
                        fragmentHashMap.put(dataBean, fragments[i]);
                    } else {
                        fragments[i] = fragment;
                    }
                    strings[i] = dataBean.getpName();
                }
            }
            // If the view has detached, the built pages stay cached but nothing is shown.
            if (isViewAttached()) {
                if (fragments != null) {
                    getView().setTabContent(fragments, strings);
                }

                getView().showContent();
            }

        }
    }




}
