/*
 * Robolectric tests of RewardFragment hosted in a plain AppCompatActivity, run against a
 * StubServer that is reset before each test. The fragment loads the points page into a WebView and
 * registers JavaScript bridges. The tests call IntegrationCenterInterface methods directly, as the
 * page's scripts would, and use MainLooper.until to wait for the fragment's reply, which arrives
 * as a "javascript:<callback>()" URL load. A second test checks that the WebViewClient sends links
 * to other sites to the browser.
 */
package com.cynetro.xsdqfree.activitys;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.cynetro.xsdqfree.R;
import com.ixmebex.pay.MainLooper;
import com.jalvono.extract.business.commonality.ParamInterface;
import com.jalvono.extract.business.integration.IntegrationCenterInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points page, hosted in a plain activity as nothing in the app hosts it: it loads the activity
 * centre into its bridges; a watched video attends an item and receiving it credits the points.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Resetting the stub server clears state left by earlier tests, so the gold count starts
        // at 0 here.
        StubServer.ensureStarted().reset();
        StartedApp.afterSplash();
    }

    /**
     * Polls until the fragment has called the named page function. Only the last loaded URL is
     * compared, so a later load would hide an earlier callback.
     */
    private static void pageCalled(final WebView page, final String function) throws Exception {
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ("javascript:" + function + "()").equals(shadowOf(page).getLastLoadedUrl());
            }
        });
    }

    @Test
    public void loadsTheCentreAttendsAfterVideoAndReceives() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RewardFragment()).commitNow();
        final WebView page = host.findViewById(R.id.webview_layout);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("static/h5/points.html"));
        // The bridges appear only after the centre data loads, so the test polls for them instead
        // of reading them at once.
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(page).getJavascriptInterface("IntegrationCenterInterface") != null;
            }
        });
        IntegrationCenterInterface centre = (IntegrationCenterInterface) shadowOf(page).getJavascriptInterface("IntegrationCenterInterface");
        assertEquals(2, centre.comeType());
        // The centre's args carry the activity list loaded from the stub server.
        assertTrue(centre.getComArgs().contains("activityVoList"));
        ParamInterface param = (ParamInterface) shadowOf(page).getJavascriptInterface("ParamInterface");
        assertNotNull(param.getComArgs());
        assertNotNull(shadowOf(page).getJavascriptInterface("PrizeInterface"));

        // a video item: its (GDT, by the page's rates) reward video is watched, then it is attended
        centre.seeVideo("1_1", "videoDone", "{\"adVideoInfo\":[{\"rate\":0}]}");
        // seeVideo returns before the video is done, so the test waits for the "videoDone"
        // callback.
        pageCalled(page, "videoDone");
        // Watching the video alone credits nothing, and gold stays at 0 until the award is
        // received.
        assertTrue(centre.render().contains("\"gold\":0}"));
        centre.receiveAward("1_1", "goldDone");
        pageCalled(page, "goldDone");
        // Receiving the item's award raises gold from 0 to 30.
        assertTrue(centre.render().contains("\"gold\":30}"));
    }

    /** A link to another site opens in the browser, not in the page that carries the bridges. */
    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RewardFragment()).commitNow();
        WebView page = host.findViewById(R.id.webview_layout);
        // Returning true means the bridge-carrying WebView does not load the URL itself. An
        // ACTION_VIEW intent for it is started instead.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://other.example/page.html"));
        Intent browser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://other.example/page.html", browser.getDataString());
    }
}
