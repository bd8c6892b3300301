/*
 * Attaches ClassifyFragment to a TabHost and walks through the first channel page. It waits for
 * two pages, then for the boys page's two categories, and then taps status and category tags and
 * waits until the book list matches. books is set once the page view exists, and waitForBooks
 * polls its adapter data by book id. The test also checks that the selected status tag keeps a
 * text-to-background contrast of at least 3.
 */
package com.cynetro.xsdqfree.presentation.classify;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.TabHost;
import com.cynetro.xsdqfree.adapter.BaseFragmentAdapter;
import com.ixmebex.pay.MainLooper;
import com.talnodex.common.entity.Book;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Category tab: boys/girls pages, the channel's categories from the server, and the book list
 * filtered by category and status.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {

    /**
     * Null until the boys page view exists; waitForBooks treats null as not ready yet.
     */
    private RecyclerView books;

    /**
     * Passes when the list holds as many books as ids given and contains each of them, in any
     * order.
     */
    private void waitForBooks(final String... ids) throws Exception {
        final List<String> shown = new ArrayList<>();
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Cleared on each poll so ids from one poll are not added to the next.
                shown.clear();
                if (books == null || books.getAdapter() == null) {
                    return false;
                }
                for (Object book : ((BaseQuickAdapter) books.getAdapter()).getData()) {
                    shown.add(((Book) book).getId());
                }
                return shown.size() == ids.length && shown.containsAll(Arrays.asList(ids));
            }
        });
    }

    @Test
    public void filtersTheChannelsBooksByCategoryAndStatus() throws Exception {
        StubServer.ensureStarted();
        TabHost host = Robolectric.setupActivity(TabHost.class);
        ClassifyFragment classify = ClassifyFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, classify).commitNow();
        final ViewPager pager = host.findViewById(R.id.vp_explore);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null && pager.getAdapter().getCount() == 2;
            }
        });
        assertEquals("男生", pager.getAdapter().getPageTitle(0));
        // getItem(0) on the adapter gives the fragment shown as page 0.
        final ClassificationFragment boys = (ClassificationFragment) ((BaseFragmentAdapter) pager.getAdapter()).getItem(0);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (boys.getView() == null) {
                    return false;
                }
                RecyclerView categories = boys.getView().findViewById(R.id.rv_categories);
                return categories.getAdapter() != null && categories.getAdapter().getItemCount() == 2;
            }
        });
        books = boys.getView().findViewById(R.id.recycler_view);
        // First category (玄幻奇幻), all statuses.
        waitForBooks("10001", "10003");

        RecyclerView status = boys.getView().findViewById(R.id.rv_status);
        status.measure(0, 0);
        status.layout(0, 0, 1080, 200);
        // Status tag at child 2; after the tap only 10003 is left.
        status.getChildAt(2).performClick();
        waitForBooks("10003");
        // the selected tag stays readable: its text stands out from its background
        status.measure(0, 0);
        status.layout(0, 0, 1080, 200);
        TextView selected = status.getChildAt(2).findViewById(R.id.flow_text);
        // The tag background must be a GradientDrawable, or the cast throws.
        int background = ((GradientDrawable) selected.getBackground()).getColor().getDefaultColor();
        // calculateContrast returns a ratio from 1 to 21; the test asks for at least 3.
        assertTrue(ColorUtils.calculateContrast(selected.getCurrentTextColor(), background) >= 3);

        RecyclerView categories = boys.getView().findViewById(R.id.rv_categories);
        categories.measure(0, 0);
        categories.layout(0, 0, 1080, 200);
        // The second category shows only 10002.
        categories.getChildAt(1).performClick();
        waitForBooks("10002");
    }
}
