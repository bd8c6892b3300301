/*
 * Lists the user's membership purchase records in pages of 15; pull-to-refresh reloads from page 1
 * and the adapter's load-more callback fetches the next page. page, dataCount and the adapter's
 * load-more state together decide whether another page is requested: a page shorter than pageSize
 * ends loading. An empty first page shows the no-data layout.
 */
package com.cynetro.xsdqfree.activitys;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.adapter.MemberHistoryAdapter;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;
import com.talnodex.common.bean.MemberHistoryBean;
import com.talnodex.common.https.HttpDataManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberBuyHistoryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    RecyclerView rvBuyHistory;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout llNoData;
    private MemberHistoryAdapter memberHistoryAdapter;
    /**
     * Page number of the latest request, starting at 1; load-more advances it and refresh resets
     * it.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Row count of the last successful page; loadData(false) stops while it is below pageSize, so
     * starting at 0 blocks load-more until the first page arrives.
     */
    private int dataCount = 0;
    private List<MemberHistoryBean.DataBean.DatalistBean> historyBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_buy_history);
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init();
        ButterKnife.bind(this);
        initView();
        // First load when the screen is created; a refresh repeats the same call.
        loadData(true);
    }

    private void initView() {
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent));
        swipeRefresh.setOnRefreshListener(this);
        memberHistoryAdapter = new MemberHistoryAdapter(R.layout.item_member_history, historyBeans);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvBuyHistory.setLayoutManager(layoutManager);

        memberHistoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //记载更多
                Log.d("onLoadMoreRequested", "onLoadMoreRequested: ");
                // page is advanced before the request; it is rolled back if loading fails, but
                // not if loading is skipped.
                page++;
                loadData(false);

            }
        }, rvBuyHistory);
        rvBuyHistory.setAdapter(memberHistoryAdapter);
        page = 1;
    }

    /**
     * true restarts at page 1; false keeps the current page, which the caller has already
     * advanced.
     */
    private void loadData(boolean clearData) {
        Log.d("onLoadMoreRequested", "loadData: ");
        if (clearData) {
            page = 1;
        } else {
            // Example: if page 2 returned 7 rows, dataCount is 7, below 15, so the next load-more
            // returns here without a request.
            if (dataCount < pageSize) {
                return;
            }
        }
        HttpDataManager.getInstance().pageUserVipRecordNew(page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<MemberHistoryBean>() {
                    @Override
                    public void onNext(MemberHistoryBean memberHistoryBean) {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        if (TextUtils.equals("0", memberHistoryBean.getCode())) {
                            if (memberHistoryBean.getData() != null &&
                                    memberHistoryBean.getData().getDatalist() != null) {
                                dataCount = memberHistoryBean.getData().getDatalist().size();

                                // Page 1 replaces the list, so a refresh drops old rows; later
                                // pages are appended.
                                if (page == 1) {
                                    memberHistoryAdapter.setNewData(memberHistoryBean.getData().getDatalist());
                                } else {
                                    memberHistoryAdapter.addData(memberHistoryBean.getData().getDatalist());
                                }
                            }
                        }
                        // Only an empty first page counts as no data; an empty later page leaves
                        // the rows already loaded in view.
                        if (dataCount == 0 && page == 1) {
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.GONE);
                        }
                        // A short page, such as 7 of 15, marks the end so the adapter stops asking
                        // for more; a full page of 15 lets it ask for the next one.
                        if (dataCount < pageSize) {
                            memberHistoryAdapter.loadMoreEnd();

                        } else {
                            memberHistoryAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        // A failed first page has no rollback and only stops the spinner;
                        // loadMoreFail lets the adapter offer a retry of the same page.
                        if (page > 1) {
                            page--;
                            memberHistoryAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Wired to the back view by MemberBuyHistoryActivity_ViewBinding.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh reloads from page 1; both callbacks turn off the refresh spinner.
        loadData(true);
    }
}
