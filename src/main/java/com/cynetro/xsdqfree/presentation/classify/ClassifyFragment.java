/*
 * Shows the classification screen as a tab bar over a ViewPager. The presenter supplies the pages
 * and titles through setTabContent. A no-data panel replaces the content on setHttpOnError and
 * retries the load when tapped. Loading starts only after both the first onShow and
 * onBindPresenter have happened: whichever comes second calls start and then loadData. Once the
 * adapter is in place, the stored gender and EventBus events choose the page. Page changes are
 * reported to analytics, and the search view opens the search screen.
 */
package com.cynetro.xsdqfree.presentation.classify;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.cynetro.xsdqfree.AppRouter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.adapter.BaseFragmentAdapter;
import com.cynetro.xsdqfree.event.ScrollEventListener;
import com.cynetro.xsdqfree.event.SetLoveTypeEvent;
import com.cynetro.xsdqfree.event.UserSelectGender;
import com.cynetro.xsdqfree.interfaces.OnSwitchFragmentListener;
import com.cynetro.xsdqfree.mvp.MvpLoaderFragment;
import com.cynetro.xsdqfree.util.AdInfoUtils;
import com.cynetro.xsdqfree.util.AppBaseData;
import com.cynetro.xsdqfree.util.CountEventHelper;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifyFragment extends MvpLoaderFragment<ClassifyContract.Presenter> implements
        ClassifyContract.View, View.OnClickListener {
    LinearLayout llNoData;
    private ViewPager viewPager;
    private XTabLayout tab;
    private CoordinatorLayout coordinator;

    /**
     * Set on every onShow and never cleared; onBindPresenter reads it to decide whether to load at
     * once.
     */
    private boolean isShow = false;
    /**
     * Set once the presenter is bound; it guards both the retry tap and the first-show load, so
     * neither runs before binding.
     */
    private boolean isBindPresenter = false;
    /**
     * Host activity, kept only if it implements OnSwitchFragmentListener; a scroll event uses it
     * to switch the host to another tab.
     */
    private OnSwitchFragmentListener onSwitchFragmentListener;

    public static ClassifyFragment newInstance() {
        return new ClassifyFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSwitchFragmentListener) {
            onSwitchFragmentListener = (OnSwitchFragmentListener) context;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.vp_explore);
        tab = view.findViewById(R.id.tab_explore);
        view.findViewById(R.id.view_search).setOnClickListener(this);
        // Registered here but unregistered in onDestroy, so a recreated view skips registering
        // while the earlier registration is still active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        llNoData = view.findViewById(R.id.ll_no_data);
        coordinator = view.findViewById(R.id.coordinator);
        // Tapping the no-data panel repeats the same start and loadData pair as the first load,
        // but only after the presenter is bound.
        llNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isBindPresenter) {
                    getPresenter().start();
                    getPresenter().loadData();
                }
            }
        });
    }

    @Override
    public void onShow(boolean first) {
        super.onShow(first);
        isShow = true;
        // Only the first show loads; if the presenter is not bound yet, onBindPresenter does the
        // load instead.
        if (first && isBindPresenter) {
            getPresenter().start();
            getPresenter().loadData();
        }
    }

    @Override
    public String getSelectedTab() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing under this name is closed by the matching onPageEnd in onPause, so the two
        // names must stay identical.
        MobclickAgent.onPageStart("classification_visitDuration");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("classification_visitDuration");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showError(String error) {
    }

    @SuppressWarnings("unchecked")
    private void setAdapter(PagerAdapter adapter) {
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Logs each page switch as an analytics event named from the page title, for
                // example "分类--男生" for the first page.
                CountEventHelper.countClassifyTab(ClassifyFragment.this.getContext(), "分类--" + adapter.getPageTitle(position).toString());
            }
        });
        // Tabs are built from the adapter's titles before setGenderSelect moves to the page for
        // the stored gender, so the tab selection below has tabs to act on.
        tab.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(1);
        setGenderSelect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserSelectGender(UserSelectGender select) {
        // Only a positive selection re-applies the stored gender.
        if (select.getSelect()) {
            Log.e("UserSelectGender", "选择性别");
            setGenderSelect();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ScrollListener(ScrollEventListener listener) {
        // A scroll value of 2 asks the host to switch to the reward tab.
        if (listener.getScroll() == 2) {
            onSwitchFragmentListener.onSwitch(R.id.rl_home_reward);
        }

    }


    private void setGenderSelect() {
        // Tab order follows the presenter's list, with the boys' page at index 0 and the girls'
        // page at index 1. So gender 0 selects page 1, gender 1 selects page 0, and any other
        // value leaves the current page.
        int Gender = AppBaseData.getGender(getActivity());

        switch (Gender) {
            case 0:
                // 女性
                viewPager.setCurrentItem(1);
                // The count check skips tab selection when there are fewer tabs than the page
                // index.
                if (tab.getTabCount() > 1) {
                    tab.getTabAt(1).select();
                }

                break;
            case 1:
                // 男性
                viewPager.setCurrentItem(0);
                if (tab.getTabCount() > 0) {
                    tab.getTabAt(0).select();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setTabContent(Fragment[] fragments, String[] strings) {
        llNoData.setVisibility(View.GONE);
        coordinator.setVisibility(View.VISIBLE);
        // The first result builds the adapter and wires the pager, tabs and listeners. Later
        // results reuse it, replacing pages and titles and refreshing, so the page listener is
        // added only once.
        if (viewPager.getAdapter() == null) {
            BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager());
            adapter.setFragmentPages(fragments);
            adapter.setPageTitles(strings);
            setAdapter(adapter);
        } else {
            BaseFragmentAdapter adapter = (BaseFragmentAdapter) viewPager.getAdapter();
            adapter.setFragmentPages(fragments);
            adapter.setPageTitles(strings);
            viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setHttpOnError() {
        llNoData.setVisibility(View.VISIBLE);
        coordinator.setVisibility(View.GONE);
    }

    @Override
    public void setSelectedTab(String gender) {
        BaseFragmentAdapter adapter = (BaseFragmentAdapter) viewPager.getAdapter();
        String[] s = adapter.getPageTitles();
        // Matches the given string exactly against page titles such as "男生" and switches without
        // animation; with no match the current page stays.
        for (int i = 0; i < s.length; i++) {
            if (s[i].equals(gender)) {
                viewPager.setCurrentItem(i, false);
                break;
            }
        }
    }

    @Override
    public void onBindPresenter(ClassifyContract.Presenter presenter) {
        isBindPresenter = true;
        // If the fragment was already shown before binding, the load that onShow skipped happens
        // here.
        if (isShow) {
            presenter.start();
            presenter.loadData();
        }
    }

    @Override
    public ClassifyContract.Presenter createPresenter() {
        return new ClassifyPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_search:
                showUnLockVideo();
                break;
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLoveTypeEvent(SetLoveTypeEvent event) {
        if (viewPager != null) {
            // Skipped until onViewCreated has found the pager. It uses the same mapping as
            // setGenderSelect: "0" selects the girls' page at index 1, and any other value,
            // including null, selects the boys' page at index 0.
            if ("0".equals(event.getGender())) {
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(0);
            }
        }
    }


    /**
     * Runs the search ad check in AdInfoUtils, then opens the search screen.
     */
    private void showUnLockVideo() {
        AdInfoUtils.isShowSearchLockVideoAd();
        AppRouter.showSearchActivity(getContext());
    }


}
