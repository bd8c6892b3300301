/*
 * Tests two red-packet screens against the reset stub server. The new-user packet is triggered
 * from an activity page through its IntegrationCenterInterface bridge: cancelling it must call the
 * page's close function, and watching its video must attend the item and call the page's done
 * function. The read bonus is opened with newInstance, credits its base gold at once and credits
 * more after its video. Balances are checked by reading the account back from the server with
 * gold(). The ad SDK's dev model is switched on only around the read-bonus video and always
 * switched off in finally.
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
import com.jalvono.extract.business.integration.IntegrationCenterInterface;
import com.talnodex.common.https.HttpDataManager;
import com.torrivio.sdk.TorriVioSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Red packets: the new-user packet from an activity page attends its item only after its video
 * and calls the page back (closing calls its close function); the read bonus (opened by its
 * newInstance, its one caller) credits the integral, and the higher one after its video.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketDialogsTest {

    @Before
    public void setUp() throws Exception {
        StubServer.ensureStarted().reset();
        StartedApp.afterSplash();
    }

    /**
     * Reads the account's gold from the server with a blocking call, so the value is checked as
     * the server holds it.
     */
    private static String gold() {
        return HttpDataManager.getInstance().getUserAccount().toBlocking().single().getData().getGold();
    }

    @Test
    public void newUserPacketAttendsAfterItsVideo() throws Exception {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SingleWebViewActivity.toWebView(host, StubServer.ensureStarted().baseUrl() + "static/h5/points.html");
        SingleWebViewActivity activity = StartedApp.open(host, SingleWebViewActivity.class);
        final WebView page = activity.findViewById(R.id.webview_layout);
        // The bridge is added only after the page has loaded, so it is waited for before being
        // cast and used.
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(page).getJavascriptInterface("IntegrationCenterInterface") != null;
            }
        });
        final IntegrationCenterInterface centre = (IntegrationCenterInterface) shadowOf(page).getJavascriptInterface("IntegrationCenterInterface");
        // the page's ad rates pick the (GDT) reward video
        String video = "{\"adVideoInfo\":[{\"rate\":0}]}";

        // The award of 30 shows on the packet as "+30 积分". The callbacks are redClosed for a close
        // and redDone after the video.
        centre.receiveUserAward("1_4", "redClosed", video, 30, "0", "1_1", "redDone");
        shadowOf(Looper.getMainLooper()).idle();
        NewUserActivity packet = StartedApp.open(activity, NewUserActivity.class);
        assertEquals("+30 积分", ((TextView) packet.findViewById(R.id.tv_today_award)).getText().toString());
        packet.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(packet.isFinishing());
        // Cancelling finishes the packet and calls only the close function, without playing the
        // video.
        assertEquals("javascript:redClosed()", shadowOf(page).getLastLoadedUrl());

        centre.receiveUserAward("1_4", "redClosed", video, 30, "0", "1_1", "redDone");
        shadowOf(Looper.getMainLooper()).idle();
        packet = StartedApp.open(activity, NewUserActivity.class);
        // This time the video is watched. The packet finishes once the page has been told redDone.
        packet.findViewById(R.id.ll_look_ad).performClick();
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "javascript:redDone()".equals(shadowOf(page).getLastLoadedUrl());
            }
        });
        assertTrue(packet.isFinishing());
        // the page then receives the item: the one video's 30 points are credited
        centre.receiveAward("1_1", "goldDone");
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The receive must credit 30 gold, which shows up in the JSON the bridge renders
                // for the page.
                return centre.render().contains("\"gold\":30}");
            }
        });
    }

    @Test
    public void readBonusCreditsTheIntegral() throws Exception {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Starts ReadDialogActivity from the host. StartedApp.open then builds the activity from
        // that intent.
        ReadDialogActivity.newInstance(host);
        final ReadDialogActivity bonus = StartedApp.open(host, ReadDialogActivity.class);
        final TextView award = bonus.findViewById(R.id.tv_today_award);
        // The award text is loaded from the server, so the test waits until it reads "+10 积分".
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "+10 积分".equals(award.getText().toString());
            }
        });
        // the ad SDK's test mode: the video is an interstitial closed by its skip view
        TorriVioSDK.setIsDevModel(true);
        try {
            bonus.findViewById(R.id.ll_look_ad).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The base 10 gold is already credited when the video starts, before it is skipped.
            assertEquals("10", gold());
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_skipe).performClick();
        } finally {
            TorriVioSDK.setIsDevModel(false);
        }
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bonus.isFinishing();
            }
        });
        // The skip finishes the dialog and adds 30 more: 10 + 30 = 40.
        assertEquals("40", gold());
    }
}
