/*
 * Drives the lottery page under Robolectric. A bare host activity launches LotteryNewActivity
 * through toWebView, and the test then calls the page's "Components" bridge object directly, as
 * the page's script would. Bridge calls and dialog clicks post their work to the main looper, so
 * each one is followed by idling the looper before the dialog, the loaded URL or the started
 * intent is checked. Setup gets the app past its splash and switches the ad SDK into its dev
 * model. tearDown switches the dev model off again so later tests get normal ad behaviour.
 */
package com.cynetro.xsdqfree.activitys.html;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.MainActivity;
import com.cynetro.xsdqfree.activitys.StartedApp;
import com.cynetro.xsdqfree.util.AdInfoUtils;
import com.talnodex.common.js.entity.ComponentsBean;
import com.torrivio.sdk.TorriVioSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Lottery: the turntable page loads with the "Components" bridge; a prize opens the success
 * dialog, whose video saves the prize only when watched; the page can open the shelf tab and a game
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryNewActivityTest {

    @Before
    public void setUp() throws Exception {
        StartedApp.afterSplash();
        TorriVioSDK.setIsDevModel(true);
    }

    @After
    public void tearDown() {
        TorriVioSDK.setIsDevModel(false);
    }

    /**
     * Runs every task queued on the main looper. Bridge calls, dialog clicks and video callbacks
     * only take effect after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageBridgePrizeAndJumps() throws Exception {
        // The empty AppCompatActivity only launches. StartedApp.open turns the intent it started
        // into the real lottery activity.
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LotteryNewActivity.toWebView(host, AdInfoUtils.iPhone11Url());
        LotteryNewActivity lottery = StartedApp.open(host, LotteryNewActivity.class);
        WebView page = lottery.findViewById(R.id.wv_show);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("static/h5/lottery.html"));
        ComponentsBean bridge = (ComponentsBean) shadowOf(page).getJavascriptInterface("Components");

        bridge.openDialog("{\"saveFn\":\"saveLottery\",\"rewardName\":\"10金币\"}");
        idle();
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success instanceof SignSuccessDialog);
        StartedApp.click(success.findViewById(R.id.ll_look_ad));
        idle();
        // The video is closed at once, before it has played, so the page's save function must not
        // be called and the last URL stays something other than the save call.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        idle();
        assertNotEquals("javascript:saveLottery()", shadowOf(page).getLastLoadedUrl());

        bridge.playAgain("{\"saveFunction\":\"saveLottery\"}");
        // Moving the clock 41 seconds lets the dev-model video run past its end, so the close that
        // follows counts as watched and saveLottery is loaded into the page.
        shadowOf(Looper.getMainLooper()).idleFor(41, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        idle();
        assertEquals("javascript:saveLottery()", shadowOf(page).getLastLoadedUrl());

        bridge.goBookShelfPage();
        idle();
        Intent toShelf = shadowOf(lottery).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toShelf.getComponent().getClassName());
        // The checkPosition extra must be 0, the first tab. The -1 default would show that the
        // extra was missing.
        assertEquals(0, toShelf.getIntExtra(MainActivity.checkPosition, -1));

        String game = StubServer.ensureStarted().baseUrl() + "static/h5/points.html";
        // The bridge takes the target URL inside JSON. The game activity it opens must load
        // exactly that stub-server URL.
        bridge.jumpWebView("{\"isiphone11\":4,\"url\":\"" + game + "\"}");
        idle();
        ComponentsGameActivity gamePage = StartedApp.open(lottery, ComponentsGameActivity.class);
        assertEquals(game, shadowOf((WebView) gamePage.findViewById(R.id.wv_show)).getLastLoadedUrl());
    }
}
