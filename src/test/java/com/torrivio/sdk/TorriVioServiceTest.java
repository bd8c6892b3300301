/*
 * Loads each ad style through TorriVioService on a fresh Activity, with analytics and the ad SDK
 * initialized before every test. Every callback is recorded as a string in the shared events list,
 * and most tests wait through waitFor or MainLooper until a given string appears. They then check
 * order, platform code and container children. The rule tests build TestLoad sources from
 * ConfigOperation's source lists and call their mBaseOnAdRequestListener by hand, so the test
 * chooses each load's outcome and timing. TestLoad.requests counts the requests the base class
 * really lets through.
 */
package com.torrivio.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrivio.sdk.config.api.ConfigApi;
import com.torrivio.sdk.data.config.AdSetting;
import com.ixmebex.analytics.TheoneConfigure;
import com.ixmebex.pay.MainLooper;
import com.torrivio.sdk.data.config.ConfigOperation;
import com.torrivio.sdk.data.entity.NativeCustomAdInfo;
import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.data.sp.PreferencesManager;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.ks.KsSplashAd;
import com.torrivio.sdk.source.kuaishou.KsNativeUnifiedAd;
import com.torrivio.sdk.strategy.AdLoadDispatcher;
import com.torrivio.sdk.style.ad.DBannerAd;
import com.torrivio.sdk.style.ad.DBannerNtAd;
import com.torrivio.sdk.style.ad.DDrawNativeAd;
import com.torrivio.sdk.style.ad.DFullScreenVideoAd;
import com.torrivio.sdk.style.ad.DInsertFullScreenAd;
import com.torrivio.sdk.style.ad.DInterstitialAd;
import com.torrivio.sdk.style.ad.DNativeAd;
import com.torrivio.sdk.style.ad.DNativeCustomAd;
import com.torrivio.sdk.style.ad.DNativeCustomLtAd;
import com.torrivio.sdk.style.ad.DNativeLtAd;
import com.torrivio.sdk.style.ad.DRewardVideoAd;
import com.torrivio.sdk.style.ad.DSplashAd;
import com.torrivio.sdk.style.listeners.OnAdEventListener;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnInnerAdRequestListener;
import com.torrivio.sdk.style.listeners.OnNativeCustomAdListener;
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;
import com.torrivio.sdk.webview.ComAdWebview;
import com.torrivio.sdk.webview.ComWebviewAdJsInterface;
import com.torrivio.sdk.webview.OnUserAdWebviewListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each ad type as the app's AdFactory / splash screens ask for it: config from the stand-in server,
 * the ad from a stand-in network, events at the caller's listener. Then the parts no screen of the
 * app calls, each from one short caller, and the rules the requests rest on: group choice, the
 * 20 minute cache, retry codes, caps and the saved config.
 */
@RunWith(RobolectricTestRunner.class)
public class TorriVioServiceTest {

    private Activity activity;
    private FrameLayout container;
    /**
     * Written by every listener class below and checked by position in several tests; JUnit
     * creates a new test object per test, so it starts empty each time.
     */
    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class, since every test needs the server for config and
        // analytics events.
        StubServer.ensureStarted();
    }

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can host ad views and
        // dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // container is the content view's only child, so childCount checks count just the ad views
        // added to it.
        activity.setContentView(container);
        // as at the app's start: analytics first (ad events go through it), then the ad SDK
        TheoneConfigure.innerInit(activity.getApplication(), false, false);
        TorriVioSDK.init(activity, false);
    }

    // ------------------------------------------------------------------ ad types

    @Test
    public void splashFromGroMoreCountsDownToTimeOver() throws Exception {
        // The placement's config decides the source; the test expects the one with platform code
        // csjm.
        final DSplashAd splash = TorriVioService.splashAd("677bacb7e7610026");
        splash.setCustomSkipView(new View(activity)).showAd(activity, container, new Splash() {
            @Override
            public void onAdShow() {
                // Records the platform together with show, so waitFor("show:csjm") proves it was
                // that source that showed.
                events.add("show:" + splash.getAdShowInfo().getPlatform());
            }
        });
        waitFor("show:csjm");
        assertEquals(1, container.getChildCount());
        // Six seconds of looper time runs the countdown out; timeOver must be the last event, so
        // no close may follow it.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
        assertTrue(events.contains("tick"));
        assertEquals("timeOver", events.get(events.size() - 1));
        splash.destroy();
    }

    @Test
    public void failedSplashReachesTheApp() throws Exception {
        // A placement id the config does not know must end in onAdShowLoadFail, which Splash
        // records as loadFail.
        TorriVioService.splashAd("no_such_splash").setCustomSkipView(new View(activity))
                .showAd(activity, container, new Splash());
        waitFor("loadFail");
    }

    @Test
    public void rewardFromCsjIsVerifiedBeforeClose() throws Exception {
        final DRewardVideoAd reward = TorriVioService.rewardVideoAd("c3a1e0f2b4d6a801");
        reward.requestAd(activity, new OnAdRequestListener() {
            @Override
            public void onAdLoaded() {
                // Shown from inside the load callback, so the show uses the ad that has just
                // loaded.
                reward.showAd(activity, new Video());
            }

            @Override
            public void onAdLoadFail(int code, String message) {
                events.add("loadFail");
            }
        });
        waitFor("close");
        assertEquals("csj", reward.getAdShowInfo().getPlatform());
        // Both halves matter: indexOf gives -1 when verify:true is missing, and the second
        // comparison needs it before close.
        assertTrue(events.indexOf("verify:true") >= 0 && events.indexOf("verify:true") < events.indexOf("close"));
        reward.destroy();
    }

    @Test
    public void fullScreenFromGdtClosesAtTheVideoListener() throws Exception {
        // the CSJ source has used up its hourly shows, so the GDT full-screen source serves
        capShows("c3a1e0f2b4d6a802", "948000001");
        final DFullScreenVideoAd full = TorriVioService.fullScreenVideoAd("c3a1e0f2b4d6a802");
        full.requestAd(activity, new OnAdRequestListener() {
            @Override
            public void onAdLoaded() {
                full.showAd(activity, new Video());
            }

            @Override
            public void onAdLoadFail(int code, String message) {
                events.add("loadFail");
            }
        });
        waitFor("close");
        assertEquals("gdt", full.getAdShowInfo().getPlatform());
        assertTrue(events.contains("show"));
        full.destroy();
    }

    @Test
    public void interstitialFullFromGroMoreShowsAndClosesAtTheEventListener() throws Exception {
        final DInterstitialAd interstitial = TorriVioService.interstitialAd("1b92cf3072372374");
        interstitial.setAdSize(300, 0).requestAd(activity, new OnAdRequestListener() {
            @Override
            public void onAdLoaded() {
                interstitial.showAd(activity, new Events());
            }

            @Override
            public void onAdLoadFail(int code, String message) {
                events.add("loadFail");
            }
        });
        waitFor("close");
        // The whole list must equal these three, so no render, click or loadFail may be recorded
        // along the way.
        assertEquals(Arrays.asList("loaded", "show", "close"), events);
        interstitial.destroy();
    }

    @Test
    public void bannerFromGroMoreFillsTheContainer() throws Exception {
        // Refresh every 30000 ms at 600 by 50; showing into container must add exactly one view.
        final DBannerAd banner = TorriVioService.bannerAd("c3a1e0f2b4d6a803").setRefreshTime(30 * 1000).setAdSize(600, 50);
        banner.requestAd(activity, new OnAdRequestListener() {
            @Override
            public void onAdLoaded() {
                banner.showAd(activity, container, new Events());
            }

            @Override
            public void onAdLoadFail(int code, String message) {
                events.add("loadFail");
            }
        });
        waitFor("show");
        assertEquals("csjm", banner.getAdShowInfo().getPlatform());
        assertEquals(1, container.getChildCount());
        banner.destroy();
    }

    @Test
    public void nativeFromKuaishouRendersWhenCsjIsCapped() throws Exception {
        TorriVioService.nativeAd("2019f8a7140dc6ff").destroy(); // a screen may have loaded it already
        // With that source capped, the kw source is expected to serve.
        capShows("2019f8a7140dc6ff", "945000003");
        DNativeAd nativeAd = TorriVioService.nativeAd("2019f8a7140dc6ff");
        nativeAd.setBindDislike(true).setAdSize(330, 0).setImageAcceptedSize(330, 200)
                .showAd(activity, container, new Events());
        waitFor("show");
        assertTrue(events.contains("render"));
        assertEquals("kw", nativeAd.getAdShowInfo().getPlatform());
        assertEquals(1, container.getChildCount());
        nativeAd.destroy();
    }

    @Test
    public void preloadAtStartLoadsThePlacementsMarkedForIt() throws Exception {
        TorriVioService.rewardVideoAd("c3a1e0f2b4d6a801").destroy(); // a screen may have preloaded it already
        final DRewardVideoAd reward = TorriVioService.rewardVideoAd("c3a1e0f2b4d6a801");
        // No platform before any load, so a platform seen later can only come from preloadAd.
        assertNull(reward.getAdShowInfo().getPlatform());
        // The wait ends when the reward placement reports platform csj.
        TorriVioSDK.preloadAd(activity);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "csj".equals(reward.getAdShowInfo().getPlatform());
            }
        });
        reward.destroy();
        // Also destroys the two native placements the preload fills, so later tests do not get
        // their loaded ads.
        TorriVioService.nativeAd("9ef85aa867b99d81").destroy();
        TorriVioService.nativeAd("514b8484374d9f31").destroy();
    }

    // ------------------------------------------------------------------ parts the app does not call

    @Test
    public void customNativeFromGdtRendersInTheCallersViewAndTakesItsClicks() throws Exception {
        FrameLayout custom = new FrameLayout(activity);
        TextView title = new TextView(activity);
        custom.addView(title);
        List<View> clickViews = new ArrayList<>();
        // Only the title is in the click list, and clicking it must produce click.
        clickViews.add(title);
        DNativeCustomAd ad = TorriVioService.customNativeAd("c3a1e0f2b4d6a805");
        ad.setCustomView(custom).setClickViewList(clickViews).showAd(activity, container, new Custom());
        waitFor("show");
        assertEquals("gdt", ad.getAdShowInfo().getPlatform());
        // The SDK puts custom inside a view of its own, so custom is the first child of
        // container's first child.
        assertEquals(custom, ((ViewGroup) container.getChildAt(0)).getChildAt(0));
        title.performClick();
        assertEquals(Arrays.asList("loaded", "render", "show", "click"), events);
        ad.destroy();
    }

    @Test
    public void drawNativeFromCsjFillsTheContainer() throws Exception {
        DDrawNativeAd draw = TorriVioService.drawNativeAd("c3a1e0f2b4d6a804");
        draw.setAdSize(330, 600).showAd(activity, container, new Events());
        waitFor("show");
        assertEquals("csj", draw.getAdShowInfo().getPlatform());
        // A click on the view added to container must reach onAdClick.
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("loaded", "render", "show", "click"), events);
        draw.destroy();
    }

    @Test
    public void rotatingCachesLoadUpToTheirCountThenShowTheLoadedAdsInTurn() throws Exception {
        // Each cache loads at most two ads and then shows the loaded ones in turn.
        DNativeLtAd nativeLt = TorriVioService.nativeLtAd("c3a1e0f2b4d6a807").setReqMaxCount(2).setAdSize(330, 0);
        DNativeCustomLtAd customLt = TorriVioService.customNativeLtAd("c3a1e0f2b4d6a806").setReqMaxCount(2);
        List<View> shown = new ArrayList<>();
        // Four rounds with a maximum of two per cache: rounds one and two load, giving 2 + 2 = 4
        // loaded events from the two caches, and rounds three and four show the same views again.
        for (int i = 0; i < 4; i++) {
            final FrameLayout a = new FrameLayout(activity), b = new FrameLayout(activity);
            container.addView(a);
            container.addView(b);
            nativeLt.showAd(activity, a, new Events());
            // The custom cache gets a fresh FrameLayout as its custom view each round and null for
            // the click list.
            customLt.showAd(activity, b, new FrameLayout(activity), null, new Custom());
            MainLooper.until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Both slots must hold exactly one view before the round's views are taken.
                    return a.getChildCount() == 1 && b.getChildCount() == 1;
                }
            });
            shown.add(a.getChildAt(0));
            shown.add(b.getChildAt(0));
        }
        assertEquals(4, Collections.frequency(events, "loaded"));
        // The first two native views must be different objects, so the cache really held two ads.
        assertNotSame(shown.get(0), shown.get(2));
        // List equality uses View.equals, which is identity here, so rounds three and four must
        // show the very same views as rounds one and two.
        assertEquals(shown.subList(0, 4), shown.subList(4, 8));
        nativeLt.destroy();
        customLt.destroy();
    }

    @Test
    public void bannerNtFromKuaishouRefreshesItself() throws Exception {
        // Refresh every 30000 ms; 31 seconds of looper time passes one refresh.
        DBannerNtAd banner = TorriVioService.bannerNtAd("c3a1e0f2b4d6a808").setRefreshTime(30 * 1000).setAdSize(600, 50);
        banner.showAd(activity, container, new Events());
        waitFor("show");
        assertEquals("kw", banner.getAdShowInfo().getPlatform());
        View first = container.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Collections.frequency(events, "show") == 2;
            }
        });
        assertEquals(1, container.getChildCount());
        // The refresh replaces the first view: still one child, but a different object.
        assertNotSame(first, container.getChildAt(0));
        banner.destroy();
    }

    @Test
    public void insertFullScreenSkipsSourcesOtherThanGroMore() throws Exception {
        // the placement's GDT source comes first; only GroMore serves this style
        DInsertFullScreenAd insert = TorriVioService.insertFullScreenAd("c3a1e0f2b4d6a809");
        insert.showAd(activity, new Video());
        waitFor("close");
        // csjm shows the source listed first was passed over.
        assertEquals("csjm", insert.getAdShowInfo().getPlatform());
        assertTrue(events.contains("show"));
        insert.destroy();
    }

    @Test
    public void devModeShowsLocalStandInsWithoutConfigOrNetwork() {
        // Dev mode is a static switch, so finally turns it off again for the other tests.
        TorriVioSDK.setIsDevModel(true);
        try {
            DSplashAd splash = TorriVioService.splashAd("dev_splash");
            splash.showAd(activity, container, new Splash());
            // Six seconds of looper time lets the splash count down to timeOver without any config
            // or network.
            shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
            assertEquals("test", splash.getAdShowInfo().getPlatform());
            DInterstitialAd interstitial = TorriVioService.interstitialAd("dev_interstitial").setAdSize(300, 0);
            interstitial.showAd(activity, new Events());
            // iv_skipe in the interstitial's dialog closes it, which records close.
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_skipe).performClick();
            DNativeAd nativeAd = TorriVioService.nativeAd("dev_native");
            nativeAd.showAd(activity, container, new Events());
            // Exact order: the splash gives only tick and timeOver, the interstitial show and
            // close, and the native ad show.
            assertEquals(Arrays.asList("tick", "timeOver", "show", "close", "show"), events);
            assertEquals(1, container.getChildCount());
            splash.destroy();
            interstitial.destroy();
            nativeAd.destroy();
        } finally {
            TorriVioSDK.setIsDevModel(false);
        }
    }

    @Test
    public void adWebBridgeHandsPageCallsToTheListenerOnTheMainThread() throws Exception {
        ComAdWebview page = new ComAdWebview(activity, null);
        page.setOnUserAdWebviewListener(new OnUserAdWebviewListener() {
            @Override
            public void onVideoDialog(String data, String closeDialog, String lookOver, String noVideo, String jumpVideo) {
                // onMain prefixes "main " only when the listener runs on the main looper.
                events.add(onMain() + "dialog:" + data + closeDialog + lookOver + noVideo + jumpVideo);
            }

            @Override
            public void onWatchVideo(String data, String lookOver, String jumpVideo) {
                events.add(onMain() + "watch:" + data + lookOver + jumpVideo);
            }
        });
        // Robolectric's WebView shadow returns the object the page registered under
        // "TheoneActivity".
        final ComWebviewAdJsInterface bridge = (ComWebviewAdJsInterface) shadowOf(page).getJavascriptInterface("TheoneActivity");
        // A plain thread calls the bridge the way a page's script would, away from the main
        // thread.
        Thread script = new Thread(new Runnable() {
            @Override
            public void run() {
                bridge.videoDialog("{}", "closed", "watched", "none", "skipped");
                bridge.watchVideo("{}", "watched", "skipped");
            }
        });
        script.start();
        script.join();
        // The listener calls are expected to be posted to the main looper; they run only when it
        // idles here, so both entries must start with "main ".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("main dialog:{}closedwatchednoneskipped", "main watch:{}watchedskipped"), events);
    }

    @Test
    public void adEventsReachTheAnalyticsUploadWithTheCommonFields() throws Exception {
        final StubServer server = StubServer.ensureStarted();
        TorriVioService.rewardVideoAd("c3a1e0f2b4d6a801").destroy(); // a screen may have preloaded it already
        // Events stored before this count are skipped below, so earlier tests' events cannot
        // satisfy the wait.
        final int before = server.storedEvents().size();
        final DRewardVideoAd reward = TorriVioService.rewardVideoAd("c3a1e0f2b4d6a801");
        reward.requestAd(activity, new OnAdRequestListener() {
            @Override
            public void onAdLoaded() {
                reward.showAd(activity, new Video() {
                    @Override
                    public void onAdShow() {
                        // the viewer taps the playing ad
                        ViewGroup content = activity.findViewById(android.R.id.content);
                        // The last child of the content view is taken as the playing ad's view.
                        content.getChildAt(content.getChildCount() - 1).performClick();
                    }
                });
            }

            @Override
            public void onAdLoadFail(int code, String message) {
                events.add("loadFail");
            }
        });
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<Map<String, Object>> stored = server.storedEvents();
                for (Map<String, Object> event : stored.subList(before, stored.size())) {
                    String ext = String.valueOf(event.get("ext"));
                    // An event counts only if ext names this reward pos id and placement and also
                    // carries the source, session and group keys.
                    if (ext.contains("\"d_ID\":\"947000001\"") && ext.contains("\"d_placementId\":\"c3a1e0f2b4d6a801\"")
                            && ext.contains("\"d_sourceId\"") && ext.contains("\"d_reqadsess\"") && ext.contains("\"d_groupId\"")) {
                        events.add((String) event.get("event"));
                    }
                }
                // Done once the request, exposure, click, reward verify and close events have all
                // arrived with those fields.
                return events.containsAll(Arrays.asList("adRequest", "adExposure", "adClick", "adRewardVerify", "adClose"));
            }
        });
        reward.destroy();
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void savedConfigServesWhenServerFailsAndPicksGroupWinnerByPriceOrSpeed() throws Exception {
        // a config saved earlier: group p by price (config order), group s by speed (first ready)
        PreferencesManager.get().setAdServiceConfig("{\"code\":0,\"data\":{\"placementList\":[{\"placementId\":\"bid\","
                + "\"style\":\"rewardvideo\",\"ruleList\":[{\"groupId\":\"p\",\"ruleCode\":0},{\"groupId\":\"s\",\"ruleCode\":1}],"
                + "\"sourceList\":[" + source("a", "p") + "," + source("b", "p") + "," + source("c", "s") + "," + source("d", "s") + "]}]}}");
        // The server cannot be reached, so the config saved above has to serve: placement bid with
        // sources a and b in group p and c and d in group s.
        loadConfigWithServerDown();
        List<SourceBean> beans = ConfigOperation.getSourceList("bid");
        AdSetting setting = new AdSetting();
        setting.putAdShowManager(new AdLoadDispatcher());
        // load requests each source at once, so all four are waiting for a result when the test
        // starts reporting.
        TestLoad a = load(beans.get(0), setting), b = load(beans.get(1), setting);
        TestLoad c = load(beans.get(2), setting), d = load(beans.get(3), setting);

        // In group p, b loading first is held back because a comes before it; once a loads,
        // loaded:a is handed on and b is never reported.
        b.mBaseOnAdRequestListener.onAdLoaded();
        assertTrue(events.isEmpty());
        a.mBaseOnAdRequestListener.onAdLoaded();
        assertEquals(Arrays.asList("loaded:a"), events);

        // In group s the first ready source wins: d loads before c, so loaded:d is handed on and
        // c's later load adds nothing.
        d.mBaseOnAdRequestListener.onAdLoaded();
        c.mBaseOnAdRequestListener.onAdLoaded();
        assertEquals(Arrays.asList("loaded:a", "loaded:d"), events);
    }

    @Test
    public void loadedAdIsReusedForTwentyMinutesUntilShown() throws Exception {
        // Uses the server's config; the first source of this placement acts as the cached source.
        loadConfig();
        AdSetting setting = new AdSetting();
        setting.putAdShowManager(new AdLoadDispatcher());
        TestLoad load = load(ConfigOperation.getSourceList("c3a1e0f2b4d6a805").get(0), setting);
        // The second request is served from this load: requests stays 1 while events holds two
        // loaded entries.
        load.mBaseOnAdRequestListener.onAdLoaded();
        load.requestAd(activity);
        assertEquals(1, load.requests);
        assertEquals(2, events.size());

        // Showing the ad uses it up, so the next request goes out again and requests becomes 2.
        load.showAd(activity, null);
        load.requestAd(activity);
        assertEquals(2, load.requests);
        load.mBaseOnAdRequestListener.onAdLoaded();
        // Fifteen minutes after the second load the cached ad is still fresh, so requests stays 2.
        shadowOf(Looper.getMainLooper()).idleFor(15, TimeUnit.MINUTES);
        load.requestAd(activity);
        assertEquals(2, load.requests);
        // serving from the cache keeps the time of the real load, so the ad expires 20 minutes after it
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.MINUTES);
        load.requestAd(activity);
        assertEquals(3, load.requests);
    }

    /** A Kuaishou self-rendered ad shown from its load callback, as DNativeCustomAd shows it, renders. */
    @Test
    public void kuaishouCustomNativeShownWhenLoadedRenders() throws Exception {
        loadConfig();
        AdSetting setting = new AdSetting();
        setting.putAdShowManager(new AdLoadDispatcher());
        // A custom view and an empty click list are put in the setting before the source is asked
        // to load.
        setting.putCustomView(new FrameLayout(activity));
        setting.putClickViewList(new ArrayList<View>());
        // Index 2 of this placement's sources is its kw source.
        new KsNativeUnifiedAd().setSourceBean(ConfigOperation.getSourceList("c3a1e0f2b4d6a805").get(2))
                .setAdSetting(setting).setOnNativeAdUnifiedListener(new Custom())
                .setOnInnerAdRequestListener(new OnInnerAdRequestListener() {
                    @Override
                    public void onAdLoaded(BaseSourceAdLoad sourceAdLoad) {
                        // Showing from inside the load callback is the case under test; render
                        // must still follow.
                        sourceAdLoad.showAd(activity, container);
                    }

                    @Override
                    public void onAdLoadFail(int code, String message) {
                        events.add("loadFail");
                    }
                }).requestAd(activity);
        waitFor("render");
    }

    /** Skipping a Kuaishou splash stops its own countdown: the close is its last event. */
    @Test
    public void skippedKuaishouSplashReportsNoTimeOver() throws Exception {
        loadConfig();
        AdSetting setting = new AdSetting();
        setting.putAdShowManager(new AdLoadDispatcher());
        // The source at index 2 of the splash placement, with pos id 7000000001 as waitFor
        // expects.
        KsSplashAd splash = new KsSplashAd().setSourceBean(ConfigOperation.getSourceList("677bacb7e7610026").get(2))
                .setAdSetting(setting).setOnSplashAdEventListener(new Splash()).setOnInnerAdRequestListener(recordLoads());
        // Requested first and shown only after recordLoads has seen the load.
        splash.requestAd(activity);
        waitFor("loaded:7000000001");
        splash.showAd(activity, container);
        waitFor("show");
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick(); // the placeholder's "×"
        // Six seconds of looper time would let a countdown that was still running report timeOver
        // after the close.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
        assertEquals("close", events.get(events.size() - 1));
        splash.destroy();
    }

    @Test
    public void failuresWithServerRetryCodesAreRetriedOnce() throws Exception {
        loadConfig();
        // Waits for the retry codes from the server's config, since the map is empty until they
        // are loaded.
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ConfigOperation.getAdRetryConfigMap().isEmpty();
            }
        });
        AdSetting setting = new AdSetting();
        setting.putAdShowManager(new AdLoadDispatcher());
        // a native placement's sources, each a group of its own: gdt, csj, kw, csjm
        List<SourceBean> beans = ConfigOperation.getSourceList("c3a1e0f2b4d6a805");
        TestLoad kw = load(beans.get(2), setting);
        // 40003 is expected to be a retry code for kw: the first failure makes a second request
        // and reports nothing.
        kw.mBaseOnAdRequestListener.onAdLoadFail(40003, "retry me");
        assertEquals(2, kw.requests);
        assertTrue(events.isEmpty());
        // A second failure with the same code is not retried again: requests stays 2 and loadFail
        // is handed on.
        kw.mBaseOnAdRequestListener.onAdLoadFail(40003, "retry me");
        assertEquals(2, kw.requests);
        assertEquals(Arrays.asList("loadFail"), events);

        TestLoad gdt = load(beans.get(0), setting);
        // The same code is not a retry code for gdt, so the failure is reported at once and events
        // now holds two loadFail entries.
        gdt.mBaseOnAdRequestListener.onAdLoadFail(40003, "not a gdt retry code");
        assertEquals(1, gdt.requests);
        assertEquals(2, events.size());
    }

    // ------------------------------------------------------------------ helpers

    /** Uses up a source's hourly shows the way showing ads records them. */
    private static void capShows(String placementId, String posId) {
        // Only placement id, pos id and hourly limit are set; 20 saves against a limit of 20 use
        // up the hour.
        SourceBean bean = new SourceBean();
        bean.setPlacementId(placementId);
        bean.setPosId(posId);
        bean.setExpUpHour(20);
        for (int i = 0; i < 20; i++) {
            ConfigOperation.saveAdShowInfo(bean);
        }
    }

    private static String source(String posId, String groupId) {
        // One kw source whose sourceId and posId are both the given name, so recordLoads writes
        // loaded:a and so on.
        return "{\"sourceId\":\"" + posId + "\",\"platform\":\"kw\",\"posId\":\"" + posId + "\",\"price\":1,\"groupId\":\"" + groupId + "\"}";
    }

    private TestLoad load(SourceBean bean, AdSetting setting) {
        TestLoad load = new TestLoad();
        load.setSourceBean(bean).setAdSetting(setting).setOnInnerAdRequestListener(recordLoads());
        // Requests right away, so the source is counted and waiting before the test reports its
        // result.
        load.requestAd(activity);
        return load;
    }

    /** What the group loaders hand on to the style: "loaded:posId" or "loadFail". */
    private OnInnerAdRequestListener recordLoads() {
        return new OnInnerAdRequestListener() {
            @Override
            public void onAdLoaded(BaseSourceAdLoad sourceAdLoad) {
                events.add("loaded:" + sourceAdLoad.getSourceBean().getPosId());
            }

            @Override
            public void onAdLoadFail(int code, String message) {
                events.add("loadFail");
            }
        };
    }

    private void loadConfig() throws Exception {
        // A one-element array, because the anonymous listener cannot assign a local variable but
        // can change an array's contents.
        final boolean[] loaded = new boolean[1];
        ConfigOperation.loadConfig(new ConfigOperation.OnLoadConfigListener() {
            @Override
            public void onLoaded() {
                loaded[0] = true;
            }
        });
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loaded[0];
            }
        });
    }

    /** Loads the config while the config server cannot be reached. */
    private void loadConfigWithServerDown() throws Exception {
        // Robolectric's package info holds the app's metadata, where the config base URL is read
        // from.
        Bundle meta = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData;
        String baseUrl = meta.getString("THEONTHE_BASE_URL");
        // mInstance is cleared so ConfigApi is built again from the changed URL, and cleared again
        // after the URL is restored so later tests get an instance for the real server.
        Field api = ConfigApi.class.getDeclaredField("mInstance");
        api.setAccessible(true);
        try {
            // Nothing is expected to listen on port 1, so the config request fails.
            meta.putString("THEONTHE_BASE_URL", "http://localhost:1/");
            api.set(null, null);
            loadConfig();
        } finally {
            meta.putString("THEONTHE_BASE_URL", baseUrl);
            api.set(null, null);
        }
    }

    private static String onMain() {
        return Looper.myLooper() == Looper.getMainLooper() ? "main " : "";
    }

    private void waitFor(final String event) throws Exception {
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.contains(event);
            }
        });
    }

    /** A source whose load result the test reports itself; counts the requests it really makes. */
    static class TestLoad extends BaseSourceAdLoad<TestLoad> {
        /**
         * Incremented only when isNeedRequestAd allows a real request, so cached loads and refused
         * retries leave it unchanged.
         */
        int requests;

        @Override
        public void requestAd(Activity activity) {
            // No network call is made; the test reports the result itself through
            // mBaseOnAdRequestListener.
            init(activity);
            if (isNeedRequestAd()) {
                requests++;
            }
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Records load failure, show, close, a single tick and timeOver; show-loaded and click are
     * ignored.
     */
    private class Splash extends OnSplashAdEventListener {
        @Override
        public void onAdShowLoadFail(int code, String message) {
            events.add("loadFail");
        }

        @Override
        public void onAdShowLoaded() {
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }

        @Override
        public void onAdTick(long millisUntilFinished) {
            // Only the first tick is kept, so a countdown adds one entry however many seconds it
            // runs.
            if (!events.contains("tick")) {
                events.add("tick");
            }
        }

        @Override
        public void onAdTimeOver() {
            events.add("timeOver");
        }
    }

    /**
     * Records each custom native callback, so event order can be checked in full.
     */
    private class Custom implements OnNativeCustomAdListener {
        @Override
        public void onRenderView(View view, NativeCustomAdInfo nativeCustomAdInfo) {
            events.add("render");
        }

        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdClick() {
            events.add("click");
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdLoadFail(int code, String message) {
            events.add("loadFail");
        }
    }

    /**
     * Records load failure, show, close and the reward verify flag; the other video callbacks are
     * ignored.
     */
    private class Video implements OnVideoAdListener {
        @Override
        public void onAdShowLoadFail(int code, String message) {
            events.add("loadFail");
        }

        @Override
        public void onAdShowLoaded() {
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }

        @Override
        public void onSkippedVideo() {
        }

        @Override
        public void onVideoError() {
        }

        @Override
        public void onRewardVerify(boolean rewardVerify) {
            events.add("verify:" + rewardVerify);
        }

        @Override
        public void onVideoComplete() {
        }
    }

    /**
     * Records every event callback, including show-loaded as loaded, so interstitial and banner
     * tests can compare the full list.
     */
    private class Events implements OnAdEventListener {
        @Override
        public void onAdShowLoadFail(int code, String message) {
            events.add("loadFail");
        }

        @Override
        public void onRenderSuccess(View view) {
            events.add("render");
        }

        @Override
        public void onRenderFail(int code, String message) {
            events.add("renderFail");
        }

        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onAdClick() {
            events.add("click");
        }

        @Override
        public void onAdClose() {
            events.add("close");
        }

        @Override
        public void onAdShowLoaded() {
            events.add("loaded");
        }
    }
}
