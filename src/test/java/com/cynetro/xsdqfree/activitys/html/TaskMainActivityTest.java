/*
 * Drives the task-centre page under Robolectric through its "Components" bridge, which the test
 * calls directly as the page's script would. Each call is followed by idling the main looper, then
 * the started intent or the page's last loaded URL is checked. Setup gets the app past its splash
 * and turns on the ad SDK's dev model. tearDown turns it off, so the dev model never leaks into
 * other tests. The reward checks depend on order: a video closed at once must not call the page,
 * and a fully played one must.
 */
package com.cynetro.xsdqfree.activitys.html;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.MainActivity;
import com.cynetro.xsdqfree.activitys.StartedApp;
import com.talnodex.common.js.entity.TaskCenter;
import com.torrivio.sdk.TorriVioSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Task centre: the page loads with the "Components" bridge; the page's calls open the withdraw
 * screen and the shelf tab, and a reward video saves the reward only when it was watched.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskMainActivityTest {

    @Before
    public void setUp() throws Exception {
        StartedApp.afterSplash();
        // the ad SDK's own test mode: a 40 s stand-in video that can be closed early
        TorriVioSDK.setIsDevModel(true);
    }

    @After
    public void tearDown() {
        TorriVioSDK.setIsDevModel(false);
    }

    /**
     * Taps the close view of the newest dialog, which is the reward video. It then drains the
     * looper so the close callback and any page call it triggers have run before the caller
     * asserts.
     */
    private static void closeVideo() {
        Dialog video = ShadowDialog.getLatestDialog();
        video.findViewById(R.id.tv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageBridgeActsAndRewardsOnlyWatchedVideo() {
        TaskMainActivity task = Robolectric.buildActivity(TaskMainActivity.class).setup().get();
        WebView page = task.findViewById(R.id.webview_layout);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("static/h5/task.html"));
        TaskCenter bridge = (TaskCenter) shadowOf(page).getJavascriptInterface("Components");

        // Even an empty JSON argument is enough to open WithdrawMoneyActivity.
        bridge.withdrawal("{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WithdrawMoneyActivity.class.getName(), shadowOf(task).getNextStartedActivity().getComponent().getClassName());
        bridge.toCasePage();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toShelf = shadowOf(task).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toShelf.getComponent().getClassName());
        // The shelf is tab 0 of MainActivity. A missing extra would read as -1.
        assertEquals(0, toShelf.getIntExtra(MainActivity.checkPosition, -1));

        bridge.lookVideoSave("{\"saveFunction\":\"saveCoins\"}");
        shadowOf(Looper.getMainLooper()).idle();
        closeVideo();
        // Closed before it has played, the video must not load javascript:saveCoins() into the
        // page.
        assertNotEquals("javascript:saveCoins()", shadowOf(page).getLastLoadedUrl());

        bridge.lookVideoSave("{\"saveFunction\":\"saveCoins\"}");
        // 41 seconds is more than the 40 s dev-model video, so this close counts as watched and
        // the save function named in the JSON is called.
        shadowOf(Looper.getMainLooper()).idleFor(41, TimeUnit.SECONDS);
        closeVideo();
        assertEquals("javascript:saveCoins()", shadowOf(page).getLastLoadedUrl());

        // the task reward dialog: its video doubles the reward
        bridge.openDialog("{\"awardType\":\"task\",\"awardName\":\"50金币\",\"saveFn\":\"saveTask\",\"doubleFunction\":\"doubleTask\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward instanceof TaskRewardDialog);
        // This view starts the doubling video. After a full play, the page gets the doubleFunction
        // and not the saveFn.
        reward.findViewById(R.id.rl_task_look).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(41, TimeUnit.SECONDS);
        closeVideo();
        assertEquals("javascript:doubleTask()", shadowOf(page).getLastLoadedUrl());
    }
}
