/*
 * Robolectric tests of the bookshelf fragment CaseNewFragment, using a stub server and the
 * DBManger database. setUp resets the server and the DBManger singleton, writes a small .txt file
 * and saves it as a local book, adds server book "10002" to the shelf, and then attaches the
 * fragment. Helpers read the visible book titles from the grid and poll with MainLooper.until,
 * measuring and laying out the grid each time so its cells exist as children. The tests cover
 * opening and removing books, the last-read bar, the older adapter's selected marker and an
 * offline refresh.
 */
package com.cynetro.xsdqfree.fragments.bookShelf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.StartedApp;
import com.cynetro.xsdqfree.adapter.CaseAdapter;
import com.cynetro.xsdqfree.db.BookTb;
import com.cynetro.xsdqfree.db.DBManger;
import com.cynetro.xsdqfree.presentation.bookshelf.BookShelfManagerActivity;
import com.cynetro.xsdqfree.presentation.read.LocalReadActivity;
import com.ixmebex.pay.MainLooper;
import com.talnodex.common.entity.Book;
import com.talnodex.common.https.HttpDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bookshelf tab: imported .txt books from the database and the server shelf (own books and
 * recommendations) in one grid, opened from there, and removed through the shelf manager; the
 * last-read bar follows the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseNewFragmentTest {

    /**
     * Host activity and shelf grid are set in setUp and shared by the tests and helpers.
     */
    private AppCompatActivity host;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        // A new user, and the config the app loads at start: shelf ads are on.
        StubServer.ensureStarted().reset();
        StartedApp.afterSplash();
        // Setting the private static sInstance to null by reflection stops the next getInstance
        // from returning an instance left over from an earlier test.
        Field instance = DBManger.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The file goes under the app's files dir, so the local book's absolute path points at a
        // real file the .txt reader can open.
        File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "local.txt");
        FileOutputStream out = new FileOutputStream(txt);
        out.write("第一章 开始\n正文".getBytes("UTF-8"));
        out.close();
        Book local = new Book();
        local.setId("txt_local");
        local.setName("本地小说");
        // Marks the book as an imported text file, which the open test relies on to pick
        // LocalReadActivity.
        local.setIsTxt("1");
        local.setAbsloutPath(txt.getAbsolutePath());
        DBManger.getInstance().saveBookTb(local);
        // Blocking on the Observable waits for the add to finish, so the shelf already holds
        // "10002" when the fragment first loads.
        HttpDataManager.getInstance().addBookShelf("10002").toBlocking().single();

        host = Robolectric.setupActivity(AppCompatActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CaseNewFragment.newInstance()).commitNow();
        grid = host.findViewById(R.id.recycler_view);
    }

    /** Titles of the book cells shown, in grid order (ad and "add more" cells left out). */
    private List<String> shownBooks() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // Only cells whose rl_item is visible count as books, which leaves out the ad cell.
            // Only cells currently attached as grid children are seen.
            if (cell.findViewById(R.id.rl_item).getVisibility() == View.VISIBLE) {
                titles.add(((TextView) cell.findViewById(R.id.bookTitle)).getText().toString());
            }
        }
        // remove(Object) drops only the first cell with the "add more" title.
        titles.remove("添加更多小说");
        return titles;
    }

    private void waitForShelf(final int books) throws Exception {
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Measures the grid unconstrained, then lays it out in a 1080 by 5000 box, so
                // cells within that area are created before the titles are read.
                grid.measure(0, 0);
                grid.layout(0, 0, 1080, 5000);
                return shownBooks().size() == books;
            }
        });
    }

    @Test
    public void showsLocalAndServerBooksOpensThemAndRemovesOne() throws Exception {
        // Local book first, then the own server book and 3 recommendations; the ad cell takes a
        // place of its own and hides none of them.
        waitForShelf(5);
        assertEquals(View.GONE, host.findViewById(R.id.rl_top_case).getVisibility()); // nothing read yet
        List<String> books = shownBooks();
        assertEquals("本地小说", books.get(0));
        assertEquals("雾港夜行", books.get(1));
        // The 5 books, plus the ad cell, plus the "add more" cell give 7 adapter items.
        assertEquals(7, grid.getAdapter().getItemCount());

        // A local book opens the .txt reader, a server book the online reader.
        grid.getChildAt(0).findViewById(R.id.bookCover).performClick();
        Intent read = shadowOf(host).getNextStartedActivity();
        assertEquals(LocalReadActivity.class.getName(), read.getComponent().getClassName());
        // A local book is handed to the reader under the "book_tb" extra.
        assertTrue(read.hasExtra("book_tb"));
        grid.getChildAt(1).findViewById(R.id.bookCover).performClick();
        // A server book goes under the "book" extra as a serialized Book.
        read = shadowOf(host).getNextStartedActivity();
        assertEquals("10002", ((Book) read.getSerializableExtra("book")).getId());

        // The manager removes the server book; the shelf reloads without it.
        StartedApp.click(host.findViewById(R.id.rl_case));
        Intent manage = shadowOf(host).getNextStartedActivity();
        // The manager screen is built from the intent that the shelf click started.
        BookShelfManagerActivity manager = Robolectric.buildActivity(BookShelfManagerActivity.class, manage).setup().get();
        final RecyclerView list = manager.findViewById(R.id.recycler_view);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The manager list is loaded asynchronously, and it holds the 5 shelf books once
                // ready.
                return list.getAdapter().getItemCount() == 5;
            }
        });
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // Selects child 1 and deletes it. The shelf checks below show that this was the server
        // book.
        list.getChildAt(1).performClick();
        manager.findViewById(R.id.tv_delete).performClick();
        // Back on the shelf, 5 books minus the deleted one leaves 4.
        waitForShelf(4);
        assertFalse(shownBooks().contains("雾港夜行"));
        assertTrue(shownBooks().contains("本地小说"));
        // Runs any remaining posted main-thread tasks before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLastReadBarShowsTheBookJustRead() throws Exception {
        waitForShelf(5);
        Book book = new Book();
        book.setId("10003");
        // Opening the reader for book "10003" is what updates the shelf's top bar. The bar is then
        // polled, since the update arrives asynchronously.
        Robolectric.buildActivity(LocalReadActivity.class, LocalReadActivity.newIntent(RuntimeEnvironment.getApplication(),
                book, 1, "1000302", "书城", "book_detail", "", "", "", "")).setup();
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return host.findViewById(R.id.rl_top_case).getVisibility() == View.VISIBLE;
            }
        });
        View bar = host.findViewById(R.id.rl_top_case);
        assertEquals("星渊拾光", ((TextView) bar.findViewById(R.id.bookTitle)).getText().toString());
        assertEquals("上次阅读至2章", ((TextView) bar.findViewById(R.id.txt_unread)).getText().toString());
    }

    /** In the older shelf's edit mode, a selected book shows the selected marker. */
    @Test
    public void aSelectedBookShowsTheSelectedMarker() {
        BookTb book = new BookTb();
        book.setName("选中的书");
        // The adapter takes the books plus two flag lists of the same length. With true in the
        // first list for this book, the test expects bookSelect to be visible.
        CaseAdapter adapter = new CaseAdapter(host, Collections.singletonList(book),
                Collections.singletonList(true), Collections.singletonList(false));
        // The holder is created and bound by hand, which tests the adapter without a RecyclerView
        // layout pass.
        RecyclerView.ViewHolder cell = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(cell, 0);
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.bookSelect).getVisibility());
    }

    @Test
    public void anOfflineRefreshWithNothingDownloadedLeavesOnlyTheLocalBook() throws Exception {
        waitForShelf(5);
        // The connection drops and the shelf is pulled to refresh; no server book was downloaded.
        ConnectivityManager connection = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device looks offline, and stopping the stub server makes any
        // request fail.
        shadowOf(connection).setActiveNetworkInfo(null);
        StubServer.ensureStarted().stop();
        try {
            ((CaseNewFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content)).onRefresh();
            // The shelf drops from 5 to 1: server books with nothing downloaded go, and the local
            // book stays.
            waitForShelf(1);
            assertEquals("本地小说", shownBooks().get(0));
            assertEquals("书架共有1本书", ((TextView) host.findViewById(R.id.tv_case_number)).getText().toString());
        } finally {
            // Restarted in finally, so a failed assertion cannot leave the server stopped for
            // later tests.
            StubServer.ensureStarted().start();
        }
    }
}
