/*
 * Checks page and session statistics, and the music, picture and video event helpers, as their
 * events arrive at StubServer. setUp waits until the server's report rules are in effect, so
 * events then go up in batches. Each test tags its events with a nanoTime-based string. received
 * then polls the server's stored events for that string until enough have arrived, running due
 * main-thread work between polls.
 */
package com.ixmebex.analytics;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.ixmebex.analytics.music.MusicEventUtils;
import com.ixmebex.analytics.music.MusicModuleType;
import com.ixmebex.analytics.picture.PicModuleType;
import com.ixmebex.analytics.picture.PicResourceType;
import com.ixmebex.analytics.picture.PictureEventUtils;
import com.ixmebex.analytics.video.ModuleType;
import com.ixmebex.analytics.video.VideoEventUtils;
import com.ixmebex.pay.MainLooper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Page/session stats and the typed event helpers, as the server receives them in batches.
 */
@RunWith(RobolectricTestRunner.class)
public class PageAndTypedEventsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.ensureStarted();
        TheoneConfigure.innerInit(RuntimeEnvironment.getApplication(), false, false);
        // Waits for the fetched rules, not just the init call; a bulk size of 20 shows the rules
        // have been applied.
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TheoneConfigure.getConfigOptions().getFlushBulkSize() == 20;
            }
        });
    }

    @Test
    public void pageStayAndSessionAreReported() throws Exception {
        // In MANUAL mode, page stays come from the explicit onPageStart and onPageEnd calls, while
        // onResume and onPause bracket the session.
        TheoneclickAgent.setPageCollectionMode(TheoneclickAgent.PageMode.MANUAL);
        Activity activity = Robolectric.setupActivity(Activity.class);
        String page = "shelf_" + System.nanoTime();
        TheoneclickAgent.onResume(activity);
        TheoneclickAgent.onPageStart(page);
        // The 50 ms sleep sets a lower bound for both the page duration and the session duration
        // checked below.
        Thread.sleep(50);
        TheoneclickAgent.onPageEnd(page);
        TheoneclickAgent.onPause(activity);

        // Only one event carries this page name in its ext: the page stay event.
        JsonObject stay = (JsonObject) received(page, 1).get(0).get("ext");
        assertEquals(page, stay.get("i_page_name").getAsString());
        assertTrue(stay.get("i_page_duration").getAsLong() >= 50);
        String session = stay.get("i_session_id").getAsString();
        // the page's session is the one every event carries
        assertEquals(session, stay.get("dm_app_session_id").getAsString());
        // session opened on resume (duration 0), its length reported on pause
        long longest = -1;
        // The session id appears in every event's ext, so received waits for at least three. Among
        // them, the largest i_session_duration must cover the sleep.
        for (Map<String, Object> event : received(session, 3)) {
            if ("dc_app_duration_stats".equals(event.get("event"))) {
                longest = Math.max(longest, ((JsonObject) event.get("ext")).get("i_session_duration").getAsLong());
            }
        }
        assertTrue(longest >= 50);
    }

    @Test
    public void typedHelpersSendTheirEventsWithTheirFields() throws Exception {
        String id = "res_" + System.nanoTime();
        // One call to each helper, all passing id as the resource id so that received can pick out
        // exactly these three events.
        MusicEventUtils.onCollectionEvent(RuntimeEnvironment.getApplication(), MusicModuleType.SEARCH, "m1", "热搜", id, "add");
        PictureEventUtils.onStopEvent(RuntimeEnvironment.getApplication(), PicModuleType.GROUP, "p1", "专栏", id, PicResourceType.HAIRSTYLE, "1200");
        VideoEventUtils.onStopEvent(RuntimeEnvironment.getApplication(), ModuleType.LABEL, "v1", "标签", id, "pt", "30");

        Map<String, String> got = new HashMap<>();
        for (Map<String, Object> event : received(id, 3)) {
            // Keyed by event name, with ext kept as its JSON text for substring checks.
            got.put(String.valueOf(event.get("event")), event.get("ext").toString());
        }
        String music = got.get("Song-1001-3");
        // The message argument prints the whole ext when a check fails. Enum arguments are sent as
        // numbers: SEARCH appears as moduleType 5, and HAIRSTYLE appears as resType 1.
        assertTrue(music, music.contains("\"moduleType\":5") && music.contains("\"moduleCode\":\"m1\"") && music.contains("\"action\":\"add\""));
        String picture = got.get("IT-1001-7");
        // Stop events carry the duration as a string and have no action field.
        assertTrue(picture, picture.contains("\"resType\":1") && picture.contains("\"duration\":\"1200\"") && !picture.contains("action"));
        String video = got.get("VC-1001-7");
        assertTrue(video, video.contains("\"duration\":\"30\"") && video.contains("\"passThrough\":\"pt\"") && !video.contains("action"));
    }

    /** Waits until this many uploaded events carry the text in their ext, and returns them. */
    private List<Map<String, Object>> received(final String text, final int count) throws Exception {
        // found is cleared on every poll, so a retry never counts an event twice.
        final List<Map<String, Object>> found = new ArrayList<>();
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found.clear();
                for (Map<String, Object> event : server.storedEvents()) {
                    if (String.valueOf(event.get("ext")).contains(text)) {
                        found.add(event);
                    }
                }
                // The check is "at least", not "exactly", because other events may also contain
                // the text, such as every event carrying the session id.
                return found.size() >= count;
            }
        });
        return found;
    }
}
