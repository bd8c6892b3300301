/*
 * Checks the batch table's size cap. With the server's maxCacheSize of 500, 505 rows are stored in
 * one go and a flush is forced. The server must then receive exactly the 500 newest rows.
 */
package com.ixmebex.analytics.sink;

import com.ixmebex.analytics.TheoneConfigure;
import com.ixmebex.analytics.storage.LogDatabase;
import com.ixmebex.pay.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseEventSinkTest {

    /**
     * Rules are loaded from the server; over maxCacheSize (500 there) the oldest rows are dropped
     * and the rest go up in batches.
     */
    @Test
    public void rowsOverTheCacheLimitAreDroppedOldestFirst() throws Exception {
        StubServer server = StubServer.ensureStarted();
        TheoneConfigure.innerInit(RuntimeEnvironment.getApplication(), false, false);
        // The wait also requires an empty table, so leftover rows from earlier tests cannot count
        // toward the limit.
        TheoneConfigure.getConfigOptions().fetchRules();
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TheoneConfigure.getConfigOptions().getMaxCacheSize() == 500 && LogDatabase.getInstance().countBatchLogs() == 0;
            }
        });
        final String id = "cache_" + System.nanoTime();
        // stored on the sink's own thread, so no upload runs in between
        RealtimeEventSink.getInstance().scheduler.submit(new Runnable() {
            @Override
            public void run() {
                // Rows 0 to 504 are written in order. With a limit of 500, the five oldest rows, 0
                // to 4, are the ones that must be dropped.
                for (int i = 0; i < 505; i++) {
                    LogDatabase.getInstance().saveBatchLog("{\"event\":\"" + id + "\",\"ext\":{\"i_n\":\"" + i + "\"}}");
                }
            }
        }).get();
        // Forces the upload instead of waiting for the flush interval.
        EventDispatcher.getInstance().flush();
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LogDatabase.getInstance().countBatchLogs() == 0;
            }
        });
        int received = 0;
        for (Map<String, Object> event : server.storedEvents()) {
            if (id.equals(event.get("event"))) {
                received++;
                // Removing every non-digit from the ext text leaves only the row number; for
                // example, {"i_n":"12"} becomes 12.
                int n = Integer.parseInt(event.get("ext").toString().replaceAll("\\D", ""));
                if (n < 5) {
                    throw new AssertionError("old row " + n + " was uploaded");
                }
            }
        }
        // 505 stored minus 5 dropped leaves 500.
        assertEquals(500, received);
    }
}
