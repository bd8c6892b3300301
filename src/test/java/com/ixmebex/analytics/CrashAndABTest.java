/*
 * Runs Robolectric tests of the analytics SDK against StubServer, with the SDK set up again before
 * each test. The crash test puts a recording default handler in place, lets CrashHandler take
 * over, and crashes a background thread. It then polls until the server holds a crash event with
 * that thread's unique message and no local crash log row is left. It also checks that the crash
 * still reached the earlier handler. A second test clears the SDK's static init state by
 * reflection, and a third reads one known and one unknown A/B variable.
 */
package com.ixmebex.analytics;

import com.ixmebex.analytics.crash.CrashHandler;
import com.ixmebex.analytics.listeners.OnReceivedDataListener;
import com.ixmebex.analytics.storage.LogDatabase;
import com.ixmebex.pay.MainLooper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashAndABTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.ensureStarted();
        // Runs before every test, so each test starts with analytics initialized; the early-event
        // test undoes this by reflection to start from an uninitialized SDK.
        TheoneConfigure.innerInit(RuntimeEnvironment.getApplication(), false, false);
    }

    @Test
    public void crashIsRecordedThenReported() throws Exception {
        // Saved so the finally block can restore the process-wide handler; otherwise the recording
        // handler would stay installed for later tests in the same JVM.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // the handler the crash is passed on to (another test's SDK, e.g. Bugly, may end the process)
        final AtomicReference<Throwable> passedOn = new AtomicReference<>();
        // Installed before CrashHandler.init, because the final assertion expects the crash to be
        // passed on to whatever default handler was in place when init ran.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                passedOn.set(e);
            }
        });
        CrashHandler.getInstance().init();
        try {
            // nanoTime makes the message unique, so a crash event stored by an earlier run cannot
            // satisfy the wait below.
            final String message = "boom-" + System.nanoTime();
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    throw new IllegalStateException(message);
                }
            });
            thread.start();
            // join returns only after the thread has died, and the JVM runs the uncaught-exception
            // handlers on that thread before it dies, so the handlers have finished here.
            thread.join();
            // The condition becomes true only once the server holds a crash event whose ext
            // contains this message.
            MainLooper.until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    for (Map<String, Object> event : server.storedEvents()) {
                        if ("crash".equals(event.get("event")) && event.get("ext").toString().contains(message)) {
                            // A match alone is not enough: the crash log table must also be empty,
                            // so the wait ends only when the event is on the server and no crash
                            // row is left locally.
                            return LogDatabase.getInstance().queryCrashLogs().isEmpty();
                        }
                    }
                    return false;
                }
            });
            // Shows the crash was handed on with its original exception type, not swallowed or
            // wrapped.
            assertEquals(IllegalStateException.class, passedOn.get().getClass());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    /** An event sent before the SDK's set-up must not keep the set-up from catching crashes. */
    @Test
    public void initAfterAnEarlyEventStillCatchesCrashes() throws Exception {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Both static fields are cleared by reflection, so the SDK behaves as if it had never been
        // set up, even though setUp initialized it.
        Field isInit = TheoneConfigure.class.getDeclaredField("isInit");
        Field context = TheoneConfigure.class.getDeclaredField("mApplicationContext");
        isInit.setAccessible(true);
        context.setAccessible(true);
        isInit.set(null, false);
        context.set(null, null);
        // With no default handler at all, the instanceof check below can only pass if innerInit
        // itself installs CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(null);
        try {
            TheoneclickAgent.onEvent(RuntimeEnvironment.getApplication(), "early_event");
            // Unlike setUp, the third argument is true here, and this call is expected to install
            // the crash handler after an event was already sent.
            TheoneConfigure.innerInit(RuntimeEnvironment.getApplication(), false, true);
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void abValueComesFromTheServerPlanOrTheDefault() throws Exception {
        final AtomicReference<Integer> running = new AtomicReference<>();
        TheoneAB.getExpValue("store_layout", -1, new OnReceivedDataListener() {
            @Override
            public void onReceivedData(int value) {
                running.set(value);
            }
        });
        // The answer must be 0 or 1 from the server's plan; the default of -1 would mean the plan
        // was not used.
        int plan = MainLooper.await(running);
        assertTrue(plan == 0 || plan == 1);

        final AtomicReference<Integer> unknown = new AtomicReference<>();
        TheoneAB.getExpValue("no_such_var", -1, new OnReceivedDataListener() {
            @Override
            public void onReceivedData(int value) {
                unknown.set(value);
            }
        });
        // A variable the server does not know yields the default passed in, -1, through the same
        // callback.
        assertEquals(-1, (int) MainLooper.await(unknown));
    }
}
