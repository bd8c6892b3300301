/*
 * Exercises LocalReadActivity and its PageLoader in each way the app opens it: an online title
 * from a Book, a shelved BookTb with a saved page, a BookTb downloaded through BookDetailActivity
 * and read with the network and StubServer off, and an imported GBK .txt file. waitForChapter
 * polls until the loader reports STATUS_FINISH on the wanted chapter. The tests turn pages with
 * autoNextPage and autoPrevPage and check titles, the start of page text, the saved position and
 * the screen started at the end of the book. The last test calls LocalReadPresenter.splitChapters
 * directly.
 */
package com.cynetro.xsdqfree.presentation.read;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.StartedApp;
import com.cynetro.xsdqfree.db.BookTb;
import com.cynetro.xsdqfree.db.DBManger;
import com.cynetro.xsdqfree.presentation.detail.BookDetailActivity;
import com.cynetro.xsdqfree.reader.LinesModel;
import com.cynetro.xsdqfree.reader.PageLoader;
import com.ixmebex.pay.MainLooper;
import com.talnodex.common.entity.Book;
import com.talnodex.common.https.HttpDataManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader opened the way the shelf opens it: an online book from the stand-in server, a book
 * downloaded from its detail and read with no connection, and an imported .txt file, paged and
 * turned, with the position kept.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalReadActivityTest {

    /**
     * Started once for the class; the offline test stops the server and starts it again in
     * finally, so later tests still have it.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * Joins lineContent of every line on the current page; each line keeps its own indent and
     * newline, so the result can be compared with the source text.
     */
    private static String pageText(PageLoader loader) {
        StringBuilder text = new StringBuilder();
        for (LinesModel line : loader.mCurPage.linesModels) {
            text.append(line.lineContent);
        }
        return text.toString();
    }

    /**
     * Both conditions are needed: a finished status alone can still belong to the previous chapter
     * while the next one loads.
     */
    private static void waitForChapter(final PageLoader loader, final int chapter) throws Exception {
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loader.getPageStatus() == PageLoader.STATUS_FINISH && loader.getChapterPos() == chapter;
            }
        });
    }

    @Test
    public void readsAnOnlineBookChapterByChapter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Book book = new Book();
        book.setId("10001");
        ActivityController<LocalReadActivity> controller = Robolectric.buildActivity(LocalReadActivity.class,
                LocalReadActivity.newIntent(app, book, null, null, "书架", "book_self_to_reader", "", "1001-1003", "书架推荐", "0")).setup();
        LocalReadActivity activity = controller.get();
        PageLoader loader = activity.mPageLoader;
        waitForChapter(loader, 0);
        // Chapter 0 opens on a cover page; one autoNextPage reaches its first text page.
        assertEquals("cover", loader.mCurPage.pageType);
        assertTrue(loader.autoNextPage());
        assertEquals("第一章 锈剑", loader.mCurPage.title);
        // Paragraphs begin with two ideographic spaces (U+3000) added by the layout.
        assertTrue(pageText(loader).startsWith("\u3000\u3000青石镇的秋天来得早。"));

        // Turning on past the last page enters chapter 2, fetched from the server.
        while (loader.getChapterPos() == 0) {
            assertTrue(loader.autoNextPage());
        }
        waitForChapter(loader, 1);
        assertEquals("第二章 剑灵", loader.mCurPage.title);
        assertTrue(pageText(loader).startsWith("\u3000\u3000白衣人自称守拙"));

        // Leaving logs the position on the server, where the shelf and history read it.
        controller.pause();
        // Pausing sends the read log; the poll reads the first entry of page 1 of the server
        // history until it names chapter 1000102.
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1000102".equals(HttpDataManager.getInstance().pageBookReadHistory(1, 1, 0).toBlocking().single()
                        .getData().getList().get(0).getChapterId());
            }
        });

        // The chapter list jumps to the last chapter; turning back from there gives chapter 3,
        // and past the end comes the recommendation page.
        controller.resume();
        // Opens the catalog; idling the main looper for 100 ms runs the posted UI work that fills
        // the section list.
        activity.findViewById(R.id.tv_read_catalog).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = activity.findViewById(R.id.rv_section);
        // Four sections, so position 3 is the last chapter, index 3.
        assertEquals(4, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        waitForChapter(loader, 3);
        // Turning back from the first page of chapter 3 lands on the last page of chapter 2, which
        // loads asynchronously.
        assertTrue(loader.autoPrevPage());
        waitForChapter(loader, 2);
        assertEquals("第三章 云门", loader.mCurPage.title);
        assertTrue(loader.autoNextPage());
        waitForChapter(loader, 3);
        // At the end of the book autoNextPage returns false and starts
        // FinishReadingRecommendActivity with the id in the string extra "book_id".
        assertFalse(loader.autoNextPage());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishReadingRecommendActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", next.getStringExtra("book_id"));
    }

    @Test
    public void anOnlineShelfBookReopensAtThePageLeft() throws Exception {
        Book book = new Book();
        book.setId("10001");
        // The shelf row is written directly: the book is saved, then last chapter 1000101 and page
        // 1 are set and updated, so the start position can only come from the database.
        DBManger.getInstance().saveBookTb(book);
        BookTb bookTb = DBManger.getInstance().loadBookTbById("10001");
        bookTb.setLatestReadSectionId("1000101");
        bookTb.setLatestReadPage(1);
        DBManger.getInstance().updateBookTb(bookTb);
        PageLoader loader = Robolectric.buildActivity(LocalReadActivity.class, LocalReadActivity.newIntent(
                RuntimeEnvironment.getApplication(), bookTb, true, "书架", "book_self_to_reader", "1001-1003", "书架推荐", "0"))
                .setup().get().mPageLoader;
        waitForChapter(loader, 0);
        // The stored page index 1 must be restored rather than page 0.
        assertEquals(1, loader.getPagePos());
    }

    @Test
    public void aDownloadedBookIsReadFromItsFilesWithNoConnection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Book book = new Book();
        book.setId("10003");
        final BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, BookDetailActivity.newIntent(
                app, book, "书城列表", "book_detail", "", "", "")).setup().get();
        // A visible download button means the detail has loaded.
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.fl_download_book).isShown();
            }
        });
        StartedApp.click(detail.findViewById(R.id.fl_download_book));
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The toast marks the end of the download; the row's isDownload flag is checked
                // next.
                return "下载完成".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        BookTb bookTb = DBManger.getInstance().loadBookTbById("10003");
        assertTrue(bookTb.getIsDownload());

        // With no active network and the server stopped, any chapter request would fail, so the
        // chapters must come from the downloaded files.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StubServer.ensureStarted().stop();
        try {
            ActivityController<LocalReadActivity> controller = Robolectric.buildActivity(LocalReadActivity.class,
                    LocalReadActivity.newIntent(app, bookTb, true, "书架", "book_self_to_reader", "1001-1003", "书架推荐", "0")).setup();
            PageLoader loader = controller.get().mPageLoader;
            waitForChapter(loader, 0);
            // The next-section button goes straight to chapter index 1.
            controller.get().findViewById(R.id.tv_next_section).performClick();
            waitForChapter(loader, 1);
            assertTrue(pageText(loader).startsWith("\u3000\u3000阿澈调出三百年来的航行日志"));
            // Pausing stores the position locally; getHasSyncStatus stays false because with no
            // connection the position has not reached the server.
            controller.pause();
            bookTb = DBManger.getInstance().loadBookTbById("10003");
            assertEquals("1000302", bookTb.getLatestReadSectionId());
            assertFalse(bookTb.getHasSyncStatus());
        } finally {
            // Starting again in finally keeps the server up for other tests even when an assertion
            // fails.
            StubServer.ensureStarted().start();
        }
    }

    @Test
    public void readsATxtBookAndKeepsItsPlace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "book.txt");
        FileOutputStream out = new FileOutputStream(file);
        // The file is GBK with CRLF endings, has text before the first title and one line already
        // indented with full-width spaces; the charset must be detected, as getCharsetName shows
        // later.
        out.write("序言一段。\r\n第一章 开端\r\n　　清晨的雾还没散。\r\n第十二章 远行\r\n他背起行囊出了门。\r\n".getBytes("GBK"));
        out.close();
        Book imported = new Book();
        imported.setId("txt_1");
        imported.setName("远行记");
        imported.setIsTxt("1");
        imported.setAbsloutPath(file.getAbsolutePath());
        DBManger.getInstance().saveBookTb(imported);

        BookTb bookTb = DBManger.getInstance().loadBookTbById("txt_1");
        ActivityController<LocalReadActivity> controller = Robolectric.buildActivity(LocalReadActivity.class,
                LocalReadActivity.newIntent(app, bookTb, "书架", "book_self_to_reader", "1001-1003", "书架推荐", "0")).setup();
        PageLoader loader = controller.get().mPageLoader;
        waitForChapter(loader, 0);
        // Three sections: the text before the first title becomes section 0, named after the book,
        // followed by the two titled chapters.
        assertEquals(3, loader.getAdapter().getSectionCount());
        assertEquals("远行记", loader.getAdapter().getSectionName(0));
        assertEquals("第十二章 远行", loader.getAdapter().getSectionName(2));
        assertTrue(loader.autoNextPage());
        // The preface page holds one line: CRLF became \n and the indent was added.
        assertEquals("\u3000\u3000序言一段。\n", pageText(loader));
        while (loader.getChapterPos() < 2) {
            assertTrue(loader.autoNextPage());
        }
        // A line stored with no indent still gets the two U+3000 spaces.
        assertEquals("\u3000\u3000他背起行囊出了门。\n", pageText(loader));
        // Full teardown stores the position before the row is reloaded.
        controller.pause().stop().destroy();

        // Opened again from the shelf row, it goes on where it was left.
        bookTb = DBManger.getInstance().loadBookTbById("txt_1");
        // The detected charset is kept on the row, so reopening decodes the file the same way.
        assertEquals("GBK", bookTb.getCharsetName());
        loader = Robolectric.buildActivity(LocalReadActivity.class,
                LocalReadActivity.newIntent(app, bookTb, "书架", "book_self_to_reader", "1001-1003", "书架推荐", "0")).setup().get().mPageLoader;
        // Reopened, the reader starts on chapter 2, the last one read.
        waitForChapter(loader, 2);
        assertEquals("第十二章 远行", loader.mCurPage.title);
    }

    @Test
    public void txtChaptersStartAtTitleLinesOnly() {
        // Only short title lines start chapters: the long line that begins like a heading but runs
        // on as a sentence stays in chapter 1's content. Each element is {title, content}, and
        // text with no title line gives one chapter titled with the passed book name.
        List<String[]> chapters = LocalReadPresenter.splitChapters(
                "第一章 开端\n第二章里说的那些事情，后来谁也没有再提起过，直到很多年以后的一个冬天。\n第三回 终\n尾声", "书名");
        assertEquals(2, chapters.size());
        assertEquals("第一章 开端", chapters.get(0)[0]);
        assertTrue(chapters.get(0)[1].contains("第二章里说的那些事情"));
        assertEquals("第三回 终", chapters.get(1)[0]);
        assertEquals("书名", LocalReadPresenter.splitChapters("没有章节的文字", "书名").get(0)[0]);
    }
}
