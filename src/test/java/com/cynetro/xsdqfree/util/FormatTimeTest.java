/*
 * Exercises FormatTime's ad-free windows and its once-a-day gates, which are stored through
 * PreferencesHelper as timestamps in seconds. Each test starts from a new PreferencesHelper
 * instance and from the config loaded by StartedApp.afterSplash, which supplies the window
 * lengths. Instead of waiting for real time to pass, the tests write stored times directly through
 * PreferencesHelper to move a gate or window into the past.
 */
package com.cynetro.xsdqfree.util;

import com.cynetro.xsdqfree.activitys.StartedApp;
import com.cynetro.xsdqfree.db.PreferencesHelper;
import com.talnodex.common.util.MemberUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The ad-free windows (after a watched video, for all reading or for one book; always for members)
 * and the once-a-day dialogs, with the window lengths from the remote config.
 */
@RunWith(RobolectricTestRunner.class)
public class FormatTimeTest {

    /**
     * One day in seconds, matching the second-based values returned by dateToTimestamp.
     */
    private static final long DAY = 24 * 3600;

    @Before
    public void setUp() throws Exception {
        // Clearing the private singleton through reflection keeps the next getInstance call from
        // reusing the previous test's instance and its stored times.
        Field instance = PreferencesHelper.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The config the app loads at start (after the privacy consent).
        StartedApp.afterSplash();
    }

    /**
     * The current time in seconds, taken through the same date conversion that the code under test
     * uses.
     */
    private static long now() {
        return FormatTime.dateToTimestamp(FormatTime.createCurrentDate());
    }

    @Test
    public void adFreeWindows() {
        assertFalse(FormatTime.isNoShowReadAd());
        // Configured minutes after the video (read_detail_look_video_remove_ad_time: 30).
        String end = FormatTime.setExpriredDate();
        // The delta of 2 seconds allows for the clock moving on between setExpriredDate and now().
        assertEquals(now() + 30 * 60, FormatTime.dateToTimestamp(end), 2);
        assertTrue(FormatTime.isNoShowReadAd());
        // Setting the expiry to the current moment ends the window at once.
        PreferencesHelper.getInstance().setExpiresTime(FormatTime.createCurrentDate());
        assertFalse(FormatTime.isNoShowReadAd());

        // Configured hours for one book (book_remove_ad_time: 30).
        end = FormatTime.setRemoveAdDate("b1");
        // 30 hours is 108000 seconds past now. The window is keyed by book id, so b2 is not
        // affected.
        assertEquals(now() + 30 * 3600, FormatTime.dateToTimestamp(end), 2);
        assertTrue(FormatTime.isNoShowBookReadAd("b1"));
        assertFalse(FormatTime.isNoShowBookReadAd("b2"));

        // Membership wins over everything else: isNoShowReadAd turns true, and the remove dialog
        // is refused for b2 even though b2 has no window of its own.
        MemberUtil.setMember(true);
        assertTrue(FormatTime.isNoShowReadAd());
        assertFalse(FormatTime.isShowRemoveDialog("b2"));
    }

    @Test
    public void onceADayGates() {
        // The first call returns true and records the time, and a second call on the same day is
        // refused. Moving the stored time back one day reopens the gate for exactly one more call.
        assertTrue(FormatTime.isShowHomeDialog());
        assertFalse(FormatTime.isShowHomeDialog());
        PreferencesHelper.getInstance().setHomeDialogTime(now() - DAY);
        assertTrue(FormatTime.isShowHomeDialog());
        assertFalse(FormatTime.isShowHomeDialog());

        // Calling isFirstStartDay does not use it up: it stays true on repeated calls until the
        // stored first-open time is two days back.
        assertTrue(FormatTime.isFirstStartDay());
        assertTrue(FormatTime.isFirstStartDay());
        PreferencesHelper.getInstance().setFirstOpenApp(now() - 2 * DAY);
        assertFalse(FormatTime.isFirstStartDay());

        // The remove dialog gate is kept per book and follows the same once-a-day rule as the home
        // dialog.
        assertTrue(FormatTime.isShowRemoveDialog("b1"));
        assertFalse(FormatTime.isShowRemoveDialog("b1"));
        PreferencesHelper.getInstance().setShowRemoveDialogTime("b1", now() - DAY);
        assertTrue(FormatTime.isShowRemoveDialog("b1"));
    }
}
