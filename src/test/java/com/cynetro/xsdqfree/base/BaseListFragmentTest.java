/*
 * Runs BaseListFragment with a presenter whose pages come from an in-memory generator, then reads
 * back which pages were asked for and what the adapter holds. PagePresenter records every
 * requested page number and reports the size of the last page through getCount, next to a page
 * size of 3. The tests expect loading to stop after the page that is shorter than that size. show
 * attaches the fragment, and settle runs the looper long enough for the whole chain of loads to
 * finish before any assertion.
 */
package com.cynetro.xsdqfree.base;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.adapter.CommonAdapter;
import com.cynetro.xsdqfree.adapter.CommonViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The paged lists of the category and bookstore screens: the first showing loads page 1, the end
 * of the list loads the next page until a short page, and a failed first load offers a reload.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentTest {

    /** Pages of 3 books; page 3 is the last (short) one. */
    public static class PagePresenter extends BaseListPresenter<BaseListContract.View, String> {
        /**
         * Every request in call order, failed ones included, so a reload shows as a repeated 1.
         */
        final List<Integer> requested = new ArrayList<>();
        /**
         * When set, the next request errors once and clears the flag, so only the first load
         * fails.
         */
        boolean failFirst;
        /**
         * Size of the last page returned; a failed request leaves it unchanged.
         */
        private int count;

        private Observable<List<String>> page(int page) {
            requested.add(page);
            if (failFirst) {
                failFirst = false;
                return Observable.error(new RuntimeException("offline"));
            }
            List<String> books = new ArrayList<>();
            // Pages 1 and 2 hold 3 rows and later pages hold 1, so a full run is 3 + 3 + 1 = 7
            // rows.
            for (int i = 0; i < (page < 3 ? 3 : 1); i++) {
                books.add("book " + page + "-" + i);
            }
            // Set before returning, so getCount already reflects this page when the base class
            // checks it.
            count = books.size();
            return Observable.just(books);
        }

        @Override
        protected Observable<List<String>> doLoadData(boolean pullToRefresh, int page, int pageSize) {
            return page(page);
        }

        @Override
        protected Observable<List<String>> doLoadMoreData(int page, int pageSize) {
            return page(page);
        }

        @Override
        protected BaseQuickAdapter createAdapter(List<String> data) {
            // A bare text row is enough, because the tests read the adapter data, not the row
            // views.
            return new CommonAdapter<String>(android.R.layout.simple_list_item_1, data) {
                @Override
                protected void convert(CommonViewHolder helper, String item) {
                    helper.setText(android.R.id.text1, item);
                }
            };
        }

        @Override
        protected int getPageSize() {
            return 3;
        }

        @Override
        protected long getCount() {
            return count;
        }
    }

    public static class PageFragment extends BaseListFragment<PagePresenter> {
        /**
         * Created together with the fragment, so show can set failFirst before the fragment asks
         * for its presenter.
         */
        final PagePresenter presenter = new PagePresenter();

        @Override
        public PagePresenter createPresenter() {
            return presenter;
        }
    }

    private PageFragment show(boolean failFirst) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageFragment fragment = new PageFragment();
        fragment.presenter.failFirst = failFirst;
        // commitNow attaches the fragment synchronously, so its first load is queued before settle
        // runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    private void settle() {
        // Ten passes of 100 ms each, one simulated second, let loads that post further loads run
        // in turn.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void pagesUntilTheShortPage() {
        PageFragment fragment = show(false);

        // Page 3 returns 1 row, fewer than 3, so page 4 is never asked for.
        assertEquals(Arrays.asList(1, 2, 3), fragment.presenter.requested);
        BaseQuickAdapter adapter = (BaseQuickAdapter) fragment.recyclerView.getAdapter();
        assertEquals(7, adapter.getData().size());

        // Pull to refresh starts again from page 1 with fresh rows.
        fragment.onRefresh();
        settle();
        // A refresh replaces the rows instead of appending to them: the count is still 7 after a
        // second full run.
        assertEquals(Arrays.asList(1, 2, 3, 1, 2, 3), fragment.presenter.requested);
        assertEquals(7, adapter.getData().size());
    }

    @Test
    public void failedLoadOffersReload() {
        PageFragment fragment = show(true);

        assertEquals(View.VISIBLE, fragment.loadErrorView.getVisibility());
        fragment.loadErrorView.findViewById(R.id.reload_view).performClick();
        settle();
        assertEquals(View.GONE, fragment.loadErrorView.getVisibility());
        // The failed page 1, then a full run of 1, 2, 3 after the reload.
        assertEquals(Arrays.asList(1, 1, 2, 3), fragment.presenter.requested);
    }
}
