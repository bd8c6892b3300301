package com.talnodex.common.https;

import com.common.theone.utils.ConfigUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talnodex.common.CommonLib;
import com.talnodex.common.entity.LocalBookBean;
import com.talnodex.common.entity.bean.ChapterListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Offline book: a zip served over HTTP is downloaded and unpacked, then read back by the loaders.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalBookManagerTest {

    @Test
    public void downloadedBookIsReadBack() throws Exception {
        CommonLib.init(RuntimeEnvironment.getApplication(), ConfigUtils.getVestId(), ConfigUtils.getBaseUrl(),
                ConfigUtils.getBaseUrl());
        final byte[] zip = zip("info.txt", "{\"name\":\"Offline Book\",\"author\":\"Anon\"}",
                "pic.jpg", "jpg",
                "chapterList.txt", "[{\"chapterList\":[{\"id\":\"11\",\"officialVolumeId\":\"7\","
                        + "\"cpChapterIndex\":1,\"chapterName\":\"One\"}]}]",
                "7/90111.txt", "Chapter one text");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/book.zip", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(200, zip.length);
                OutputStream out = exchange.getResponseBody();
                out.write(zip);
                out.close();
            }
        });
        server.start();
        final CountDownLatch done = new CountDownLatch(1);
        final boolean[] ok = new boolean[1];
        try {
            LocalBookManager.downloadBook("http://127.0.0.1:" + server.getAddress().getPort() + "/book.zip", "901",
                    new DownloadCallBack() {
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
            assertTrue(done.await(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
        assertTrue(ok[0]);

        assertTrue(LocalBookManager.hasBook(File.separator, "901"));
        LocalBookBean book = LocalBookManager.loadBookDetail(File.separator, "901");
        assertEquals("Offline Book", book.getName());
        assertTrue(book.getIcon().endsWith("pic.jpg"));
        List<ChapterListBean> chapters = LocalBookManager.loadChapterList(File.separator, "901");
        assertEquals(1, chapters.size());
        assertEquals("7", chapters.get(0).getVolumeId());
        assertEquals("Chapter one text", LocalBookManager.loadContent(File.separator, "901", "11", null));
    }

    private static byte[] zip(String... namesAndTexts) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        for (int i = 0; i < namesAndTexts.length; i += 2) {
            zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
            zip.write(namesAndTexts[i + 1].getBytes("UTF-8"));
            zip.closeEntry();
        }
        zip.close();
        return bytes.toByteArray();
    }
}
