/*
 * Loads an activity page in SingleWebViewActivity against the reset stub server and drives the
 * bridges the page would use. The IntegrationCenterInterface bridge appears only after loading and
 * is awaited. Through it the test checks the come type and the activity-centre arguments, then
 * makes a check-in whose SignListActivity calls signDone when closed. PrizeInterface opens
 * HtmlDialogActivity, whose close calls prizeClosed. ParamInterface starts a reward video in the
 * ad SDK's dev model, and the last loaded URL shows whether the page was called back.
 */
package com.cynetro.xsdqfree.activitys.redpacket;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.StartedApp;
import com.ixmebex.pay.MainLooper;
import com.jalvono.extract.business.commonality.ParamInterface;
import com.jalvono.extract.business.integration.IntegrationCenterInterface;
import com.jalvono.extract.business.prize.PrizeInterface;
import com.torrivio.sdk.TorriVioSDK;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Activity pages: the page loads with the activity-centre data and its bridges; a check-in
 * checks in on the server and a prize opens the prize dialog, each calling the page back when closed;
 * a reward video calls back only when watched.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleWebViewActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.ensureStarted().reset();
        StartedApp.afterSplash();
    }

    @Test
    public void checkInAndPrizeThroughTheBridges() throws Exception {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String url = StubServer.ensureStarted().baseUrl() + "static/h5/points.html";
        // The page is opened with the extra true flag, which the bridge then reports as come type
        // 1.
        SingleWebViewActivity.toWebView(host, url, true);
        final SingleWebViewActivity activity = StartedApp.open(host, SingleWebViewActivity.class);
        final WebView page = activity.findViewById(R.id.webview_layout);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(page).getJavascriptInterface("IntegrationCenterInterface") != null;
            }
        });
        IntegrationCenterInterface centre = (IntegrationCenterInterface) shadowOf(page).getJavascriptInterface("IntegrationCenterInterface");
        assertEquals(1, centre.comeType());
        // The arguments handed to the page contain the activity-centre list loaded from the
        // server.
        assertTrue(centre.getComArgs().contains("activityVoList"));
        assertNotNull(shadowOf(page).getJavascriptInterface("ParamInterface"));

        // Checks in on item 1_3. The result screen calls signDone when it is closed.
        centre.checkIn("1_3", "signDone", "gold", "20", "0", "r1");
        shadowOf(Looper.getMainLooper()).idle();
        final SignListActivity sign = StartedApp.open(activity, SignListActivity.class);
        final TextView result = sign.findViewById(R.id.tv_content);
        // The check-in result comes back from the server asynchronously. "签到成功" is the success
        // text being waited for.
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "签到成功".equals(result.getText().toString());
            }
        });
        sign.findViewById(R.id.tv_cancel).performClick();
        assertEquals("javascript:signDone()", shadowOf(page).getLastLoadedUrl());

        PrizeInterface prize = (PrizeInterface) shadowOf(page).getJavascriptInterface("PrizeInterface");
        // The prizeName is shown in tv_chip, and closeDialogCallBack names the function called on
        // close.
        prize.getPrize("{\"rewardName\":\"集字\",\"prizeName\":\"福\",\"closeDialogCallBack\":\"prizeClosed\",\"params\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        HtmlDialogActivity dialog = StartedApp.open(activity, HtmlDialogActivity.class);
        assertEquals("福", dialog.tv_chip.getText().toString());
        StartedApp.click(dialog.findViewById(R.id.tv_cancel));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isFinishing());
        assertEquals("javascript:prizeClosed()", shadowOf(page).getLastLoadedUrl());

        // a reward video calls the page back only when it was watched (the ad SDK's test mode)
        ParamInterface param = (ParamInterface) shadowOf(page).getJavascriptInterface("ParamInterface");
        TorriVioSDK.setIsDevModel(true);
        try {
            param.videoGet("videoEnd");
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Closed before it has played, the video calls nothing: the last URL is still the
            // prizeClosed call from before.
            assertEquals("javascript:prizeClosed()", shadowOf(page).getLastLoadedUrl());
            param.videoGet("videoEnd");
            // 41 seconds lets the dev-model video play out, so the close that follows calls
            // videoEnd on the page.
            shadowOf(Looper.getMainLooper()).idleFor(41, TimeUnit.SECONDS);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("javascript:videoEnd()", shadowOf(page).getLastLoadedUrl());
        } finally {
            TorriVioSDK.setIsDevModel(false);
        }
    }
}
