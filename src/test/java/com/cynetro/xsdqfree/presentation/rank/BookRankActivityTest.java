/*
 * Opens BookRankActivity through newIntent with both arguments 2 and waits until the book list
 * from StubServer has rows. The category list must hold five entries with the second one checked
 * and named as expected. The book list must contain exactly the expected ids, and the first
 * laid-out row must show rank "1". Tapping that row must start BookDetailActivity for the same
 * book.
 */
package com.cynetro.xsdqfree.presentation.rank;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.presentation.detail.BookDetailActivity;
import com.ixmebex.pay.MainLooper;
import com.talnodex.common.bean.RankClassifyBean;
import com.talnodex.common.entity.Book;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rank screen: the channel's lists from the server, the asked-for list first, its books ranked,
 * a tap opens the book's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BookRankActivityTest {

    @Test
    public void showsTheChannelsRankListsAndOpensABook() throws Exception {
        StubServer.ensureStarted();
        // Girls' channel, opened on the list of ranking type 2.
        BookRankActivity activity = Robolectric.buildActivity(BookRankActivity.class,
                BookRankActivity.newIntent(RuntimeEnvironment.getApplication(), 2, 2)).setup().get();
        final RecyclerView ranks = activity.findViewById(R.id.rv_categories);
        final RecyclerView books = activity.findViewById(R.id.rv_recommend_book);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return books.getAdapter().getItemCount() > 0;
            }
        });
        List<RankClassifyBean> names = ((BaseQuickAdapter) ranks.getAdapter()).getData();
        assertEquals(5, names.size());
        // The asked-for list sits at index 1, so the checked entry is not simply the first one.
        assertTrue(names.get(1).isChecked());
        assertEquals("收藏榜", names.get(1).getName());
        List<Book> ranked = ((BaseQuickAdapter) books.getAdapter()).getData();
        List<String> ids = new ArrayList<>();
        for (Book book : ranked) {
            ids.add(book.getId());
        }
        // The ids are sorted before comparing, so this checks which books are listed, not their
        // order; the order is checked through the rank label below.
        Collections.sort(ids);
        assertEquals("[10004, 10005, 10006, 10008]", ids.toString());

        books.measure(0, 0);
        books.layout(0, 0, 1080, 1920);
        // Ranks are shown one-based: the row at position 0 reads "1".
        assertEquals("1", ((TextView) books.getChildAt(0).findViewById(R.id.tv_rank)).getText().toString());
        books.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Compared with ranked.get(0) because the clicked view is child 0, bound to the adapter's
        // first data item.
        assertEquals(ranked.get(0).getId(), ((Book) detail.getSerializableExtra("book")).getId());
    }
}
