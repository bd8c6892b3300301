/*
 * Types a keyword into SearchActivity, presses the search button and waits for results from
 * StubServer. The first laid-out row must show the expected title, and a tap must start
 * BookDetailActivity for book 10001. A keyword with no match must make ll_no_data visible and
 * leave the adapter's data empty, which also shows the earlier results were cleared.
 */
package com.cynetro.xsdqfree.presentation.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.presentation.detail.BookDetailActivity;
import com.ixmebex.pay.MainLooper;
import com.talnodex.common.entity.Book;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search: a keyword finds the books on the server, a tap opens the book's detail; a keyword with
 * no match shows the empty page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void findsABookByKeywordAndOpensItsDetail() throws Exception {
        StubServer.ensureStarted();
        final SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        final RecyclerView results = activity.findViewById(R.id.recycler_view);
        ((EditText) activity.findViewById(R.id.et_search)).setText("青石");
        // The search runs on the button click; setting the text alone starts nothing.
        activity.findViewById(R.id.tv_search).performClick();
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.getAdapter().getItemCount() > 0;
            }
        });
        // Measuring and laying out creates the row views that getChildAt reads.
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        View first = results.getChildAt(0);
        assertEquals("青石剑录", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        first.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10001", ((Book) detail.getSerializableExtra("book")).getId());

        ((EditText) activity.findViewById(R.id.et_search)).setText("没有这本书");
        activity.findViewById(R.id.tv_search).performClick();
        // Polls on the empty view and then checks the data list is empty, so the results from the
        // first search must have been removed.
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(0, ((BaseQuickAdapter) results.getAdapter()).getData().size());
    }
}
