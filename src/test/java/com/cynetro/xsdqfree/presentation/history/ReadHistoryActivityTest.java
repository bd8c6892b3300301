/*
 * Checks ReadHistoryActivity against StubServer. A blocking syncReadLog call records book 10004 at
 * chapter 1000402 before the activity starts, so that log is already on the server when the screen
 * asks for the history. The first row must show that book and its last chapter, and a tap must
 * open LocalReadActivity at that chapter.
 */
package com.cynetro.xsdqfree.presentation.history;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.presentation.read.LocalReadActivity;
import com.ixmebex.pay.MainLooper;
import com.talnodex.common.entity.Book;
import com.talnodex.common.https.HttpDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading history: the books the server has read logs for, each opened at its last chapter.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadHistoryActivityTest {

    @Test
    public void listsReadBooksAndContinuesAtTheLastChapter() throws Exception {
        StubServer.ensureStarted();
        // The log the reader sends on leaving chapter 2 of 长安落雪.
        HttpDataManager.getInstance().syncReadLog("10004", "10004", "1000402", "第二章", "2", 0, null, 30L, 0, false)
                .toBlocking().single();

        ReadHistoryActivity activity = Robolectric.setupActivity(ReadHistoryActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        // Robolectric does not lay the RecyclerView out by itself; measuring and laying it out in
        // a 1080x1920 box creates the child views that getChildAt(0) reads.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("长安落雪", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The description uses the logged chapter number "2", while the intent below carries index
        // 1, the zero-based position of that chapter.
        assertEquals("上次阅读至第2章", ((TextView) row.findViewById(R.id.tv_describe)).getText().toString());
        row.performClick();
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("10004", ((Book) read.getSerializableExtra("book")).getId());
        assertEquals("1000402", read.getStringExtra("chapter_id"));
        // The default of -1 makes a missing extra fail the check instead of passing by accident.
        assertEquals(1, read.getIntExtra("chapter_index", -1));
    }
}
