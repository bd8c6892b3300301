/*
 * Checks the path of custom events from TheoneclickAgent.onEvent, through the local batch table,
 * to StubServer. After init, it waits until the server's report rules are in effect. It then sends
 * three events under a unique id and polls until the server holds all three and the table has been
 * emptied.
 */
package com.ixmebex.analytics;

import com.ixmebex.analytics.event.TheoneEvent;
import com.ixmebex.analytics.storage.LogDatabase;
import com.ixmebex.pay.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.Callable;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TheoneclickAgentTest {

    @Test
    public void eventsAreStoredThenUploadedInABatch() throws Exception {
        final StubServer server = StubServer.ensureStarted();
        TheoneConfigure.innerInit(RuntimeEnvironment.getApplication(), false, false);
        // uploads follow the server's report rules (flush interval, bulk size)
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TheoneConfigure.getConfigOptions().getFlushBulkSize() == 20;
            }
        });
        // nanoTime makes the event id unique, because the shared server keeps events from earlier
        // tests.
        final String id = "read_chapter_" + System.nanoTime();
        for (int i = 0; i < 3; i++) {
            TheoneEvent event = new TheoneEvent();
            // The info key arrives on the server as i_chapter, which the check below relies on.
            event.putInfo("chapter", String.valueOf(i));
            TheoneclickAgent.onEvent(RuntimeEnvironment.getApplication(), id, event);
        }
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int received = 0;
                for (Map<String, Object> event : server.storedEvents()) {
                    if (id.equals(event.get("event")) && event.get("ext").toString().contains("i_chapter")) {
                        received++;
                    }
                }
                // The two conditions together show that the rows were both uploaded and removed
                // from local storage.
                return received == 3 && LogDatabase.getInstance().countBatchLogs() == 0;
            }
        });
    }
}
