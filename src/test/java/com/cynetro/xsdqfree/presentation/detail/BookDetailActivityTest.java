/*
 * Drives BookDetailActivity under Robolectric against StubServer, which setUp starts before each
 * test. open builds the activity from a Book that carries only an id and runs it through setup.
 * onShelf asks the server's shelf endpoint synchronously whether that id was added by the user.
 * The first test waits for the title and recommendations, then adds the book and checks the
 * server. It then opens the reader, and after a read log is synced and the screen is paused and
 * resumed, it expects the reader to open at the logged chapter. The second test expects an
 * off-sale book to show only a MaterialDialog whose positive button finishes the activity.
 */
package com.cynetro.xsdqfree.presentation.detail;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.StartedApp;
import com.cynetro.xsdqfree.presentation.read.LocalReadActivity;
import com.ixmebex.pay.MainLooper;
import com.talnodex.common.bean.BookShelfBean;
import com.talnodex.common.entity.Book;
import com.talnodex.common.https.HttpDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Book detail: the server's info and recommendations, add to shelf, read (again from the chapter
 * just read); an off-sale book only
 * gets the off-sale dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {

    @Before
    public void setUp() {
        // Every test here takes all its network data from this server, so it must be running
        // before any activity is built.
        StubServer.ensureStarted();
    }

    /**
     * Only the id is set on the Book, so title, content and recommendations on screen can only
     * come from the server response; setup() runs create, start and resume, so loading has begun
     * when the controller is returned.
     */
    private static ActivityController<BookDetailActivity> open(String id) {
        Book book = new Book();
        book.setId(id);
        return Robolectric.buildActivity(BookDetailActivity.class, BookDetailActivity.newIntent(
                RuntimeEnvironment.getApplication(), book, "书城列表", "book_detail", "", "", "")).setup();
    }

    private static boolean onShelf(String id) {
        // Blocks on the single emission with toBlocking().single(), with all seven arguments null;
        // a match needs both the id and isAddBySelf, so a book listed on the shelf without that
        // flag does not count.
        for (BookShelfBean.BookShelfInfo info : HttpDataManager.getInstance().getBookShelfInfo(null, null, null, null,
                null, null, null).toBlocking().single().getData().getRecommendVoList()) {
            if (id.equals(info.getBookId()) && info.isAddBySelf()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsTheBookAddsItToTheShelfAndOpensIt() throws Exception {
        ActivityController<BookDetailActivity> controller = open("10003");
        final BookDetailActivity activity = controller.get();
        // Loading is asynchronous, so the test polls until the title and at least one
        // recommendation row are both present instead of asserting right after setup.
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView recommend = activity.findViewById(R.id.rv_recommend_book);
                return "星渊拾光".equals(activity.tv_title.getText().toString())
                        && recommend.getAdapter() != null && recommend.getAdapter().getItemCount() > 0;
            }
        });
        assertTrue(activity.tvFirstContent.getText().length() > 0);
        RecyclerView recommend = activity.findViewById(R.id.rv_recommend_book);
        TextView row = recommend.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_author);
        // The author text of the first recommendation must not contain the string "null", which
        // would show a missing value rendered as text.
        assertFalse(row.getText().toString(), row.getText().toString().contains("null"));
        assertEquals("加入书架", activity.tvAddBook.getText().toString());

        // Precondition: if the book were already on the shelf, the check after the click would
        // pass without the click having done anything.
        assertTrue(!onShelf("10003"));
        StartedApp.click(activity.findViewById(R.id.fl_add_bookcase));
        // The label change is the visible sign that the add request finished; waiting for it
        // before querying the server avoids racing that request.
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已在书架".equals(((TextView) activity.findViewById(R.id.tv_add_book)).getText().toString());
            }
        });
        assertTrue(onShelf("10003"));

        StartedApp.click(activity.findViewById(R.id.fl_open_book));
        // getNextStartedActivity pops the intent queued by the click; the reader receives the
        // whole Book as a serializable extra under "book".
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("10003", ((Book) read.getSerializableExtra("book")).getId());

        // the reader logs chapter 2; back on this screen, reading goes on from there
        HttpDataManager.getInstance().syncReadLog("10003", "10003", "1000302", "第二章", "2", 0, null, 30L, 0, false)
                .toBlocking().single();
        // Pausing and resuming acts like coming back from the reader, which is when the activity
        // picks up the newly logged chapter.
        controller.pause().resume();
        // Each poll clicks again and pops the newest intent, because a click made before the
        // refreshed log arrives can still carry the old chapter; polling ends once chapter_id is
        // "1000302".
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                StartedApp.click(activity.findViewById(R.id.fl_open_book));
                return "1000302".equals(shadowOf(activity).getNextStartedActivity().getStringExtra("chapter_id"));
            }
        });
    }

    @Test
    public void anOffSaleBookOnlyShowsTheOffSaleDialog() throws Exception {
        // Book 10007 is expected to be off sale on the server, so no content is awaited, only the
        // dialog.
        final BookDetailActivity activity = open("10007").get();
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls because the dialog appears only after the detail request returns.
                return ShadowDialog.getLatestDialog() instanceof MaterialDialog;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
        // The positive click runs synchronously, so isFinishing can be asserted straight after it.
        assertTrue(activity.isFinishing());
    }
}
