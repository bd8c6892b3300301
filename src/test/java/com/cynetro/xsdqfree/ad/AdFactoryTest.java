/*
 * Drives AdFactory's reward and interstitial loads in Robolectric and counts the callbacks each
 * Outcome receives, so every check covers both the expected callback and the absence of the
 * others. The main looper is advanced by hand: idle() runs what is due now, and idleFor moves the
 * clock so timed SDK work can run. Dev mode is a static SDK switch, so tearDown turns it off after
 * each test.
 */
package com.cynetro.xsdqfree.ad;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.cynetro.xsdqfree.R;
import com.torrivio.sdk.TorriVioSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reward rule of AdFactory through the ad SDK: a reward video counts as watched only when the
 * SDK verified the reward before it was closed, and a failed ad always calls back.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFactoryTest {

    /** Counts the outcomes told to a caller. */
    static class Outcome implements FactoryCallBack {
        /**
         * Plain counters; each callback adds one, so a callback fired twice shows as 2 instead of
         * passing.
         */
        int success, error, cancel;

        @Override
        public void onSuccess() {
            success++;
        }

        @Override
        public void onError() {
            error++;
        }

        @Override
        public void onCancel() {
            cancel++;
        }
    }

    @After
    public void tearDown() {
        // The switch is static and shared by every test in the run, so resetting it keeps
        // failedInterstitialCallsBack on the normal path whatever the test order.
        TorriVioSDK.setIsDevModel(false);
    }

    private void closeLatestAd() {
        // The newest dialog Robolectric recorded is the ad shown by the last load call; if it has
        // no tv_close, findViewById returns null and the click throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_close).performClick();
        // Work posted by the close handler runs here, so the callback has fired before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardOnlyWhenVerifiedBeforeClose() {
        // The SDK's own test mode plays a 40 s stand-in video that can be closed early.
        TorriVioSDK.setIsDevModel(true);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        Outcome skipped = new Outcome();
        AdFactory.getInstance().loadSDKReward(activity, "c3a1e0f2b4d6a801", skipped);
        // Shows the ad without moving the clock, so the close below comes before any reward can be
        // verified.
        shadowOf(Looper.getMainLooper()).idle();
        closeLatestAd();
        assertEquals(0, skipped.success);
        assertEquals(1, skipped.cancel);

        Outcome watched = new Outcome();
        AdFactory.getInstance().loadSDKReward(activity, "c3a1e0f2b4d6a801", watched);
        // 41 s moves the looper clock just past the 40 s video, so the reward is verified before
        // the close.
        shadowOf(Looper.getMainLooper()).idleFor(41, TimeUnit.SECONDS);
        closeLatestAd();
        assertEquals(1, watched.success);
        assertEquals(0, watched.cancel);
    }

    @Test
    public void failedInterstitialCallsBack() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TorriVioSDK.init(activity.getApplicationContext(), false);
        Outcome exit = new Outcome();
        AdFactory.getInstance().loadSDKInterstitialAd(activity, "no_such_placement", exit);
        // Polls at most 100 times, each with 20 ms of real sleep and 100 ms of looper time, so
        // about 2 s real and 10 s simulated; the real sleep lets work on other threads progress.
        // The loop stops as soon as onError arrives.
        for (int i = 0; i < 100 && exit.error == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        // Exactly one error and no success: the failure is reported once.
        assertEquals(1, exit.error);
        assertEquals(0, exit.success);
    }
}
