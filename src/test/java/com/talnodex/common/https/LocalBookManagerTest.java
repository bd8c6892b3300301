/*
 * Checks offline books. It takes book 10001's zip URL from its detail and downloads and unpacks it
 * through LocalBookManager, waiting on a latch. It then reads the name, icon, chapter list and one
 * chapter's text back from local storage. Book 10002 must offer no zip URL.
 */
package com.talnodex.common.https;

import com.common.theone.utils.ConfigUtils;
import com.talnodex.common.CommonLib;
import com.talnodex.common.entity.LocalBookBean;
import com.talnodex.common.entity.bean.ChapterListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Offline book: the zip the book detail offers is downloaded from the stand-in server and unpacked,
 * then read back by the loaders.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalBookManagerTest {

    @Test
    public void downloadedBookIsReadBack() throws Exception {
        StubServer.ensureStarted();
        CommonLib.init(RuntimeEnvironment.getApplication(), ConfigUtils.getVestId(), ConfigUtils.getBaseUrl(),
                ConfigUtils.getBaseUrl());
        String zipUrl = HttpDataManager.getInstance().getBookInfo("10001").toBlocking().single().getData().getBookZipUrl();
        // The download reports on another thread, so a one-count latch and a one-element array
        // carry the outcome back. Success and error both count down, so the wait ends either way
        // and ok tells them apart.
        final CountDownLatch done = new CountDownLatch(1);
        final boolean[] ok = new boolean[1];
        LocalBookManager.downloadBook(zipUrl, "10001", new DownloadCallBack() {
            @Override
            public void success() {
                ok[0] = true;
                done.countDown();
            }

            @Override
            public void error() {
                done.countDown();
            }

            @Override
            public void progress(int process) {
            }
        });
        // Ten seconds bound the wait; if neither callback fires, the assertion fails instead of
        // the test hanging.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(ok[0]);

        // Every loader call passes the same root argument, File.separator, together with the book
        // id.
        assertTrue(LocalBookManager.hasBook(File.separator, "10001"));
        LocalBookBean book = LocalBookManager.loadBookDetail(File.separator, "10001");
        assertEquals("青石剑录", book.getName());
        assertTrue(book.getIcon().endsWith("pic.jpg"));
        List<ChapterListBean> chapters = LocalBookManager.loadChapterList(File.separator, "10001");
        // Four chapters are expected in order, so index 1 is the second chapter.
        assertEquals(4, chapters.size());
        assertEquals("第二章 剑灵", chapters.get(1).getChapterName());
        // The chapter is fetched by id 1000102, which begins with the book id 10001.
        assertTrue(LocalBookManager.loadContent(File.separator, "10001", "1000102", null).startsWith("白衣人自称守拙"));
        // a book with no offline zip in the stand-in's data offers none
        assertNull(HttpDataManager.getInstance().getBookInfo("10002").toBlocking().single().getData().getBookZipUrl());
    }
}
