/*
 * Keeps one adapter and the number of the last page loaded. loadData always fetches page 1, then
 * either creates the adapter or replaces its data and hands it to the view. loadMoreData fetches
 * page + 1 and appends it. After each success, checkEnd sets the adapter's footer to either more
 * or end, and every subscription lives until destroy.
 */
package com.cynetro.xsdqfree.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.rx.SimpleSubscriber;

import java.util.List;

import rx.Observable;

/**
 * Pages a list of T into the adapter made by createAdapter: loadData shows page 1, loadMoreData
 * appends the next page. A page shorter than getPageSize() (getCount() is the size of the page
 * just loaded) is the end of the list.
 */
public abstract class BaseListPresenter<V extends BaseListContract.View, T> extends BaseRxPresenter<BaseListContract.View>
        implements BaseListContract.Presenter {

    /**
     * Created by the first successful loadData. loadMoreData and checkEnd use it without a null
     * check, so they rely on that first load having succeeded.
     */
    private BaseQuickAdapter adapter;
    /**
     * The number of the last page shown. A failed load never changes it.
     */
    private int page = 1;

    protected abstract Observable<List<T>> doLoadData(boolean pullToRefresh, int page, int pageSize);

    protected abstract Observable<List<T>> doLoadMoreData(int page, int pageSize);

    protected abstract BaseQuickAdapter createAdapter(List<T> data);

    protected abstract int getPageSize();

    protected abstract long getCount();

    @Override
    public void loadData(boolean pullToRefresh) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        // Page 1 is requested even on pull-to-refresh, so a refresh drops any later pages already
        // shown.
        addSubscription2Destroy(doLoadData(pullToRefresh, 1, getPageSize()).subscribe(new SimpleSubscriber<List<T>>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onNext(List<T> data) {
                page = 1;
                // Later loads reuse this adapter, which keeps its listeners and footer.
                if (adapter == null) {
                    adapter = createAdapter(data);
                } else {
                    adapter.setNewData(data);
                }
                if (isViewAttached()) {
                    getView().setAdapter(adapter);
                    getView().showContent();
                }
                checkEnd();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isViewAttached()) {
                    // The view decides whether to show the error page or only stop the spinner.
                    getView().showError(e.getMessage());
                }
            }
        }));
    }

    @Override
    public void loadMoreData() {
        // With page at 3, page 4 is requested. page only becomes 4 in onNext, so after a failure
        // the next request asks for 4 again.
        addSubscription2Destroy(doLoadMoreData(page + 1, getPageSize()).subscribe(new SimpleSubscriber<List<T>>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onNext(List<T> data) {
                page++;
                adapter.addData(data);
                checkEnd();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Marks the footer as failed so the user can set off load-more again.
                adapter.loadMoreFail();
            }
        }));
    }

    private void checkEnd() {
        // With a page size of 20, a page of 12 ends the list, while a page of 20 allows another
        // load-more.
        if (getCount() < getPageSize()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }
}
