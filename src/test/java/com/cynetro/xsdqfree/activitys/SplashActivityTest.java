/*
 * Runs the real launch path: SplashHomeActivity passes its intent on to SplashActivity, which may
 * show PrivateDialog, then waits out the splash ad and startApp before routing. The launch helper
 * builds both activities, accepts consent when it is expected, and pumps the main looper until the
 * splash finishes, then returns the intent the splash started. The first test depends on
 * preferences persisting between its two launches, so the second run sees consent already given
 * and a saved preference. The second test exercises only the dialog's cancel button.
 */
package com.cynetro.xsdqfree.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.gender.GenderSelectActivity;
import com.ixmebex.pay.MainLooper;
import com.talnodex.common.util.GenderUtil;
import com.talnodex.common.util.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start: the launcher hands its extras to the splash, the privacy consent gates the SDK set-up,
 * and after the splash ad and startApp the user goes to gender selection or the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Saved before each test because the SDK set-up replaces the process-wide handler.
     */
    private Thread.UncaughtExceptionHandler crashHandler;

    @Before
    public void setUp() {
        StubServer.ensureStarted();
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void tearDown() {
        // the SDK set-up starts Bugly, whose crash handler ends the process; later tests run on
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    /** Launches the app with the extras and returns the screen the splash routes to. */
    private Intent launch(Intent extras, boolean expectConsent) throws Exception {
        Intent toSplash = shadowOf(Robolectric.buildActivity(SplashHomeActivity.class, extras).setup().get())
                .getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        if (expectConsent) {
            MainLooper.until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowDialog.getLatestDialog() instanceof PrivateDialog;
                }
            });
            // While the dialog is showing, consent is not yet stored; only accepting stores it.
            assertNull(PreferencesUtils.getString("hidePrivateDialog"));
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        }
        // the splash ad runs out on the clock; startApp answers from the server
        for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void consentThenGenderSelectionOrMain() throws Exception {
        Intent first = launch(new Intent(), true);
        // Accepting stored hidePrivateDialog, which keeps the dialog from showing on later
        // launches.
        assertNotNull(PreferencesUtils.getString("hidePrivateDialog"));
        // No reading preference has been chosen yet, so the first launch routes to gender
        // selection.
        assertEquals(GenderSelectActivity.class.getName(), first.getComponent().getClassName());

        // consent is asked once; a chosen preference and the launch extras lead to the main screen
        GenderUtil.setUserLike(true);
        // Remembering the latest dialog lets the test prove that the second launch showed none,
        // since any new dialog would replace it.
        Dialog before = ShadowDialog.getLatestDialog();
        Intent second = launch(new Intent().putExtra("open_rank", true), false);
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertEquals(MainActivity.class.getName(), second.getComponent().getClassName());
        // The launcher's open_rank extra must survive both hops to MainActivity.
        assertTrue(second.getBooleanExtra("open_rank", false));
    }

    @Test
    public void refusingConsentStoresNothing() {
        // A one-element array, so the anonymous callback can write a result the test reads.
        final boolean[] refused = {false};
        // The activity is only created, not driven through its lifecycle, so it serves purely as
        // the dialog's context and no splash flow starts.
        PrivateDialog dialog = new PrivateDialog(Robolectric.buildActivity(SplashActivity.class).get());
        dialog.setCallBack(new PrivateDialog.CallBack() {
            @Override
            public void ok() {
            }

            @Override
            public void cancel() {
                refused[0] = true;
            }
        });
        dialog.show();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(refused[0]);
        assertFalse(dialog.isShowing());
        // Refusing must leave consent unstored, so the dialog would show again on the next start.
        assertNull(PreferencesUtils.getString("hidePrivateDialog"));
    }
}
