/*
 * Attaches BookstoresFragment with an empty ad list to a TabHost, then waits until the pager
 * exists and the first channel page, a BookStoresSecondFragment, has rows from the server. The
 * checks move from that page's data to the views built from it. rowTitled lays out the list and
 * finds a row by its title text, and that row's inner grid, more link and rank link are used. Each
 * tap is read back from the host's started intents, and the level screen is built from its intent
 * to check that it loads its own list.
 */
package com.cynetro.xsdqfree.presentation.bookstores;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.TabHost;
import com.cynetro.xsdqfree.presentation.bookstoreslevel.BookStoresLevelActivity;
import com.cynetro.xsdqfree.presentation.bookstoressecond.BookStoresSecondFragment;
import com.cynetro.xsdqfree.presentation.rank.BookRankActivity;
import com.ixmebex.pay.MainLooper;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.talnodex.common.entity.BookStoresSecondListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bookstore tab: one page per channel of the start-up config, each with the rows of its server
 * page; "more" opens the row's full list, the rank row opens the rank screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BookstoresFragmentTest {

    /**
     * Lays the list out 20000 px tall so every row of the page becomes a child; returns null when
     * no row shows that title, and skips rows that have no title view.
     */
    private static View rowTitled(RecyclerView rows, String title) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_item_title);
            if (name != null && title.equals(name.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void showsTheChannelPagesRowsAndTheirMoreLists() throws Exception {
        StubServer.ensureStarted();
        TabHost host = Robolectric.setupActivity(TabHost.class);
        // An empty ad list lets the page build without native ad views.
        final BookstoresFragment bookstores = BookstoresFragment.newInstance(new ArrayList<NativeExpressADView>());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bookstores).commitNow();
        final ViewPager pager = host.findViewById(R.id.vp_explore);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Until the config arrives the pager has no adapter, and the channel pages may not
                // exist yet.
                if (pager.getAdapter() == null) {
                    return false;
                }
                // The first child fragment is taken as the first channel page.
                RecyclerView rows = ((BookStoresSecondFragment) bookstores.getChildFragmentManager().getFragments().get(0)).getRecyclerView();
                return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
            }
        });
        // Three channel pages come from the config.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("男生", pager.getAdapter().getPageTitle(1));

        RecyclerView rows = ((BookStoresSecondFragment) bookstores.getChildFragmentManager().getFragments().get(0)).getRecyclerView();
        List<BookStoresSecondListBean> data = ((BaseQuickAdapter) rows.getAdapter()).getData();
        // The local header row, then the server's rows in order.
        assertEquals(20, data.get(0).getItemType());
        assertEquals("主编力荐", data.get(1).name);
        View editors = rowTitled(rows, "主编力荐");
        RecyclerView grid = editors.findViewById(R.id.rv_five_book);
        assertTrue(grid.getAdapter().getItemCount() > 0);

        editors.findViewById(R.id.tv_show_more).performClick();
        Intent more = shadowOf(host).getNextStartedActivity();
        assertEquals(BookStoresLevelActivity.class.getName(), more.getComponent().getClassName());
        // Built from the captured intent, so the level screen gets the row's extras.
        BookStoresLevelActivity level = Robolectric.buildActivity(BookStoresLevelActivity.class, more).setup().get();
        final RecyclerView list = level.findViewById(R.id.recycler_view);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() > 0;
            }
        });

        // A one-element array lets the anonymous Callable hand back the row it found, since
        // captured locals must be final.
        final View[] rank = {null};
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The page is looked up again on every poll, so the rank row is found once it has
                // been built.
                rank[0] = rowTitled(((BookStoresSecondFragment) bookstores.getChildFragmentManager().getFragments().get(0)).getRecyclerView(), "排行榜");
                return rank[0] != null && ((RecyclerView) rank[0].findViewById(R.id.rv_item_rank)).getAdapter() != null;
            }
        });
        rank[0].findViewById(R.id.tv_more_rank).performClick();
        assertEquals(BookRankActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
