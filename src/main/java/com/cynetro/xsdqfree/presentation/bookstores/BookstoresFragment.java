/*
 * Builds the bookstore's tabbed pager from the server's start-up configuration. Once the view
 * exists it requests startApp on an IO thread and, back on the main thread, turns each configured
 * page into one BookStoresSecondFragment whose tab title comes from its channel. The ad views
 * handed to newInstance go to every page fragment. A failed request shows the no-data view while
 * no pages exist, and tapping that view repeats the request. onDestroyView clears viewPager so a
 * response that arrives later is dropped.
 */
package com.cynetro.xsdqfree.presentation.bookstores;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidkun.xtablayout.XTabLayout;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.adapter.BaseFragmentAdapter;
import com.cynetro.xsdqfree.presentation.bookstoressecond.BookStoresSecondFragment;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.talnodex.common.entity.ResultBean;
import com.talnodex.common.entity.bean.StartAppBean;
import com.talnodex.common.https.HttpDataManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 书城：每个频道（精选、男生、女生）一页 BookStoresSecondFragment，频道的页面编码取自 startApp 的首页配置
 */
public class BookstoresFragment extends Fragment {

    /**
     * Tab titles by channel; the channel is also the page's position (0 recommended, 1 boys, 2 girls).
     */
    private static final String[] CHANNEL_NAMES = {"精选", "男生", "女生"};

    /**
     * Starts as an empty list so a fragment made without newInstance still passes a non-null list
     * to its pages.
     */
    private List<NativeExpressADView> unifiedADData = new ArrayList<>();
    private ViewPager viewPager;
    private XTabLayout tab;
    private View llNoData;

    /**
     * The list is kept only in the field, not in the fragment's arguments, so an instance the
     * system recreates from saved state starts with the empty default list.
     */
    public static BookstoresFragment newInstance(List<NativeExpressADView> unifiedADData) {
        BookstoresFragment fragment = new BookstoresFragment();
        fragment.unifiedADData = unifiedADData;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bookstores, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.vp_explore);
        tab = view.findViewById(R.id.tab_explore);
        llNoData = view.findViewById(R.id.ll_no_data);
        // Tapping the no-data view sends the same request again.
        llNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadChannels();
            }
        });
        loadChannels();
    }

    private void loadChannels() {
        HttpDataManager.getInstance().startApp(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<StartAppBean>>() {
                    @Override
                    public void onNext(ResultBean<StartAppBean> resultBean) {
                        // viewPager is null once onDestroyView has run, so a response for a view
                        // that no longer exists changes nothing.
                        if (viewPager == null) {
                            return;
                        }
                        List<StartAppBean.VestDefaultPageConfigVoListBean> pages = resultBean.getData().getVestDefaultPageConfigVoList();
                        Fragment[] fragments = new Fragment[pages.size()];
                        String[] titles = new String[pages.size()];
                        for (int i = 0; i < pages.size(); i++) {
                            int channel = pages.get(i).getChannel();
                            // The channel indexes the title array; a channel at or past its length
                            // falls back to the first title. For example, channel 2 gives "女生" and
                            // channel 5 gives "精选".
                            titles[i] = channel < CHANNEL_NAMES.length ? CHANNEL_NAMES[channel] : CHANNEL_NAMES[0];
                            fragments[i] = BookStoresSecondFragment.newInstance(titles[i], pages.get(i).getPageCode(), unifiedADData, channel);
                        }
                        // Uses the child fragment manager so the page fragments belong to this
                        // fragment rather than to the activity.
                        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager());
                        adapter.setFragmentPages(fragments);
                        adapter.setPageTitles(titles);
                        // With the limit equal to the page count, every channel's fragment stays
                        // alive when switching tabs. For 3 pages the limit is 3.
                        viewPager.setOffscreenPageLimit(fragments.length);
                        viewPager.setAdapter(adapter);
                        tab.setupWithViewPager(viewPager);
                        // Hides the no-data view after a success, including one that follows a
                        // retry.
                        llNoData.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The no-data view appears only while the pager has no adapter, so a
                        // failed retry after the pages were built leaves them on screen.
                        if (llNoData != null && viewPager.getAdapter() == null) {
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that onNext, which checks viewPager, ignores responses after the view is
        // gone.
        viewPager = null;
        llNoData = null;
    }
}
