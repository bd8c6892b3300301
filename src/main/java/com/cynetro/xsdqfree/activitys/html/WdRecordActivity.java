/*
 * Lists withdrawal records page by page in a RecyclerView: pull-to-refresh reloads from the first
 * page, and scrolling to the end requests the next one. loadData serves both cases. It calls
 * HttpDataManager.pagelWithdrawal on an IO thread and handles the reply on the main thread, where
 * page, dataCount and the adapter are shared. A full page of pageSize rows keeps load-more enabled
 * and a shorter page ends it. A failed later page puts the adapter into its load-more failure
 * state so it can be retried.
 */
package com.cynetro.xsdqfree.activitys.html;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.theone.https.rx.SimpleSubscriber;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.base.BaseActivity;
import com.talnodex.common.entity.PageWithdrawalBean;
import com.talnodex.common.entity.ResultBean;
import com.talnodex.common.https.HttpDataManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提现记录
 */
public class WdRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_buy_history)
    RecyclerView rvBuyHistory;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    private int page = 1;
    private int pageSize = 15;
    /**
     * Row count of the latest successful page, compared with pageSize to decide whether another
     * page exists.
     */
    private int dataCount = 0;

    private List<PageWithdrawalBean.DataBean> historyBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wd_record);
        initView();
        loadData(true);
    }

    private WithdrawalHistoryAdapter historyAdapter;

    private void initView() {
        ButterKnife.bind(this);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent));
        swipeRefresh.setOnRefreshListener(this);
        historyAdapter = new WithdrawalHistoryAdapter(R.layout.item_withdraw_history, historyBeans);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvBuyHistory.setLayoutManager(manager);

        historyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Log.d("onLoadMoreRequested", "onLoadMoreRequested: ");
                // The page number is advanced before the request and rolled back if it fails.
                page++;
                loadData(false);
            }
        }, rvBuyHistory);

        rvBuyHistory.setAdapter(historyAdapter);
        page = 1;
    }

    private void loadData(boolean isRefresh) {
        Log.d("onLoadMoreRequested", "loadData: ");
        if (isRefresh) {
            page = 1;
        } else {
            // Load-more stops once the last page came back short. For example, 9 rows against a
            // pageSize of 15 means there is no page after it.
            if (dataCount < pageSize) {
                return;
            }
        }


        HttpDataManager.getInstance().pagelWithdrawal(page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ResultBean<PageWithdrawalBean>>() {
            @Override
            public void onNext(ResultBean<PageWithdrawalBean> resultBean) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }

                // Any code other than "0", or a missing list, leaves dataCount and the rows
                // untouched, so the checks below use the previous page's count.
                if (resultBean.getCode().equals("0") && resultBean.getData() != null && resultBean.getData().getList() != null) {
                    dataCount = resultBean.getData().getList().size();

                    // Page 1 replaces the list, which is how a refresh drops rows loaded from
                    // later pages; later pages append.
                    if (page == 1) {
                        historyAdapter.setNewData(resultBean.getData().getList());
                    } else {
                        historyAdapter.addData(resultBean.getData().getList());
                    }
                }

                // Only an empty first page counts as no data; an empty later page leaves the
                // rows already listed in view.
                if (dataCount == 0 && page == 1) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

                // With pageSize 15, a page of 15 rows calls loadMoreComplete, so reaching the end
                // asks for the next page. A page of 6 rows calls loadMoreEnd, and no more requests
                // are made until a refresh.
                if (dataCount < pageSize) {
                    historyAdapter.loadMoreEnd();
                } else {
                    historyAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                // A failed first page only stops the spinner. A failed later page also flags
                // load-more as failed, so the adapter can offer a retry.
                if (page > 1) {
                    page--;
                    historyAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Wired to the back button by WdRecordActivity_ViewBinding; it finishes the screen.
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
        loadData(true);
    }
}
