/*
 * Test helpers that run Robolectric's main looper by hand while waiting for asynchronous results
 * such as network replies. until is the core polling loop, and await and started are built on it.
 * advance moves the looper clock forward so delayed tasks fire without real waiting.
 */
package com.ixmebex.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the main looper while requests to the stand-in server come back on it.
 */
public final class MainLooper {

    private MainLooper() {
    }

    /** Runs due main-thread work until the condition holds (20 s at most). */
    public static void until(Callable<Boolean> condition) throws Exception {
        // The deadline is 20000 ms of wall-clock time. The condition is checked before any wait,
        // so a condition that already holds returns at once.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which ends the loop.
                fail("timed out waiting on the main looper");
            }
            // idle runs only tasks that are already due and does not move the looper clock, so
            // delayed posts need advance.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives background threads time to make progress between polls.
            Thread.sleep(10);
        }
    }

    /** Runs due main-thread work until the reference is set, and returns its value. */
    public static <T> T await(final AtomicReference<T> ref) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A null value means nothing has been delivered yet, so a callback that delivers
                // null makes this time out.
                return ref.get() != null;
            }
        });
        return ref.get();
    }

    /** Waits until the activity starts another, checks it is the given page, and returns its intent. */
    public static Intent started(final Activity from, Class<?> page) throws Exception {
        final AtomicReference<Intent> intent = new AtomicReference<>();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each call takes the next queued start from the shadow, so the intent found here
                // will not be returned again later.
                intent.set(shadowOf(from).getNextStartedActivity());
                return intent.get() != null;
            }
        });
        // The match is on the class name of the intent's target component.
        assertEquals(page.getName(), intent.get().getComponent().getClassName());
        return intent.get();
    }

    /** Moves the main looper's clock on, running what falls due. */
    public static void advance(long millis) {
        // Moves the clock forward and runs every task that falls due within that span, for example
        // a poll posted 2000 ms ahead.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }
}
