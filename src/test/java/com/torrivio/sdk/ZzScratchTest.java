package com.torrivio.sdk;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrivio.sdk.data.entity.NativeCustomAdInfo;
import com.torrivio.sdk.style.ad.*;
import com.torrivio.sdk.style.listeners.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZzScratchTest {
    Activity activity;
    FrameLayout container;
    final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void s() { StubServer.ensureStarted(); }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        TorriVioSDK.init(activity, true);
    }

    void idle(int n) {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { }
        }
    }

    OnNativeCustomAdListener custom() {
        return new OnNativeCustomAdListener() {
            public void onRenderView(View view, NativeCustomAdInfo info) { events.add("render:" + info.getTitle() + ":" + (view == null ? null : view.getClass().getSimpleName())); }
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdClick() { events.add("click"); }
            public void onAdShow() { events.add("show"); }
            public void onAdLoadFail(int code, String message) { events.add("fail:" + code + message); }
        };
    }

    OnAdEventListener ev() {
        return new OnAdEventListener() {
            public void onAdShowLoadFail(int c, String m) { events.add("fail:" + c + m); }
            public void onRenderSuccess(View v) { events.add("render"); }
            public void onRenderFail(int c, String m) { events.add("renderFail"); }
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdClose() { events.add("close"); }
            public void onAdShowLoaded() { events.add("loaded"); }
        };
    }

    @Test
    public void custom1() {
        DNativeCustomAd ad = TorriVioService.customNativeAd("c3a1e0f2b4d6a805");
        FrameLayout custom = new FrameLayout(activity);
        TextView title = new TextView(activity);
        custom.addView(title);
        List<View> clicks = new ArrayList<>();
        clicks.add(title);
        ad.setCustomView(custom).setClickViewList(clicks).showAd(activity, container, custom());
        idle(100);
        System.out.println("CUSTOM " + events + " platform=" + ad.getAdShowInfo().getPlatform() + " children=" + container.getChildCount());
        title.performClick();
        idle(10);
        System.out.println("CUSTOM2 " + events);
        ad.destroy();
    }

    static void cap(String placementId, String posId) {
        com.torrivio.sdk.data.entity.SourceBean bean = new com.torrivio.sdk.data.entity.SourceBean();
        bean.setPlacementId(placementId);
        bean.setPosId(posId);
        bean.setExpUpHour(20);
        for (int i = 0; i < 20; i++) com.torrivio.sdk.data.config.ConfigOperation.saveAdShowInfo(bean);
    }

    void customOne(String label) {
        events.clear();
        DNativeCustomAd ad = TorriVioService.customNativeAd("c3a1e0f2b4d6a805");
        FrameLayout custom = new FrameLayout(activity);
        TextView title = new TextView(activity);
        custom.addView(title);
        List<View> clicks = new ArrayList<>();
        clicks.add(title);
        container.removeAllViews();
        ad.setCustomView(custom).setClickViewList(clicks).showAd(activity, container, custom());
        idle(100);
        title.performClick();
        idle(10);
        System.out.println("CUSTOM-" + label + " " + events + " platform=" + ad.getAdShowInfo().getPlatform() + " children=" + container.getChildCount());
        ad.destroy();
    }

    @Test
    public void customAll() {
        cap("c3a1e0f2b4d6a805", "8000000000000011");
        customOne("csj");
        cap("c3a1e0f2b4d6a805", "951000001");
        customOne("kw");
        cap("c3a1e0f2b4d6a805", "7000000011");
        customOne("csjm");
        cap("c3a1e0f2b4d6a805", "951000002");
        customOne("none");
    }

    @Test
    public void custom2request() {
        DNativeCustomAd ad = TorriVioService.customNativeAd("c3a1e0f2b4d6a805");
        FrameLayout custom = new FrameLayout(activity);
        List<View> clicks = new ArrayList<>();
        clicks.add(custom);
        ad.setCustomView(custom).setClickViewList(clicks).requestAd(activity, custom());
        idle(100);
        System.out.println("CUSTOMREQ " + events + " platform=" + ad.getAdShowInfo().getPlatform());
        ad.destroy();
    }

    @Test
    public void draw() {
        DDrawNativeAd ad = TorriVioService.drawNativeAd("c3a1e0f2b4d6a804");
        ad.setAdSize(330, 600).showAd(activity, container, ev());
        idle(100);
        System.out.println("DRAW " + events + " children=" + container.getChildCount() + " platform=" + ad.getAdShowInfo().getPlatform());
        ad.destroy();
    }

    @Test
    public void nativeLt() {
        DNativeLtAd ad = TorriVioService.nativeLtAd("c3a1e0f2b4d6a807");
        ad.setReqMaxCount(2);
        for (int i = 0; i < 4; i++) {
            FrameLayout c = new FrameLayout(activity);
            container.addView(c);
            ad.setAdSize(330, 0).showAd(activity, c, ev());
            idle(60);
            System.out.println("NATIVELT " + i + " " + events + " children=" + c.getChildCount());
        }
        ad.destroy();
    }

    @Test
    public void customLt() {
        DNativeCustomLtAd ad = TorriVioService.customNativeLtAd("c3a1e0f2b4d6a806");
        ad.setReqMaxCount(2);
        for (int i = 0; i < 4; i++) {
            FrameLayout c = new FrameLayout(activity);
            container.addView(c);
            FrameLayout custom = new FrameLayout(activity);
            ad.showAd(activity, c, custom, null, custom());
            idle(60);
            System.out.println("CUSTOMLT " + i + " " + events + " children=" + c.getChildCount());
        }
        ad.destroy();
    }

    @Test
    public void bannerNt() {
        DBannerNtAd ad = TorriVioService.bannerNtAd("c3a1e0f2b4d6a808");
        ad.setRefreshTime(30 * 1000).setAdSize(600, 50);
        ad.showAd(activity, container, ev());
        idle(60);
        System.out.println("BANNERNT " + events + " children=" + container.getChildCount() + " platform=" + ad.getAdShowInfo().getPlatform());
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
        idle(60);
        System.out.println("BANNERNT2 " + events + " children=" + container.getChildCount());
        ad.destroy();
    }

    @Test
    public void insertFull() {
        DInsertFullScreenAd ad = TorriVioService.insertFullScreenAd("c3a1e0f2b4d6a809");
        ad.showAd(activity, new OnVideoAdListener() {
            public void onAdShowLoadFail(int c, String m) { events.add("fail:" + c + m); }
            public void onAdShowLoaded() { events.add("loaded"); }
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdClose() { events.add("close"); }
            public void onSkippedVideo() { events.add("skip"); }
            public void onVideoError() { events.add("err"); }
            public void onRewardVerify(boolean b) { events.add("verify" + b); }
            public void onVideoComplete() { events.add("complete"); }
        });
        idle(100);
        System.out.println("INSERT " + events + " platform=" + ad.getAdShowInfo().getPlatform());
        ad.destroy();
    }

    @Test
    public void dev() {
        TorriVioSDK.setIsDevModel(true);
        try {
            DSplashAd sp = TorriVioService.splashAd("devsplash");
            sp.showAd(activity, container, new OnSplashAdEventListener() {
                public void onAdShowLoadFail(int c, String m) { events.add("sfail"); }
                public void onAdShowLoaded() {}
                public void onAdShow() { events.add("sshow"); }
                public void onAdClick() { events.add("sclick"); }
                public void onAdClose() { events.add("sclose"); }
                public void onAdTick(long l) { if (!events.contains("tick")) events.add("tick"); }
                public void onAdTimeOver() { events.add("timeover"); }
            });
            shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
            System.out.println("DEV splash " + events + " platform=" + sp.getAdShowInfo().getPlatform() + " dlg=" + org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            DInterstitialAd in = TorriVioService.interstitialAd("devinter");
            in.setAdSize(300, 0).showAd(activity, ev());
            idle(5);
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            d.findViewById(com.torrivio.sdk.R.id.rl_ad).performClick();
            d.findViewById(com.torrivio.sdk.R.id.iv_skipe).performClick();
            System.out.println("DEV inter " + events + " showing=" + d.isShowing());
            DNativeAd na = TorriVioService.nativeAd("devnative");
            na.showAd(activity, container, ev());
            System.out.println("DEV native " + events + " child=" + container.getChildCount());
            DNativeCustomAd cu = TorriVioService.customNativeAd("devcustom");
            FrameLayout c2 = new FrameLayout(activity);
            cu.showAd(activity, c2, custom());
            System.out.println("DEV custom " + events + " child=" + c2.getChildCount());
            DFullScreenVideoAd fu = TorriVioService.fullScreenVideoAd("devfull");
            fu.showAd(activity, new OnVideoAdListener() {
                public void onAdShowLoadFail(int c, String m) { events.add("ffail"); }
                public void onAdShowLoaded() {}
                public void onAdShow() { events.add("fshow"); }
                public void onAdClick() {}
                public void onAdClose() { events.add("fclose"); }
                public void onSkippedVideo() {}
                public void onVideoError() {}
                public void onRewardVerify(boolean b) {}
                public void onVideoComplete() { events.add("fcomplete"); }
            });
            shadowOf(Looper.getMainLooper()).idleFor(41, TimeUnit.SECONDS);
            System.out.println("DEV full " + events);
            DBannerAd b = TorriVioService.bannerAd("devbanner");
            b.requestAd(activity, null);
            DDrawNativeAd dr = TorriVioService.drawNativeAd("devdraw");
            dr.requestAd(activity, null);
            na.requestAd(activity, null);
            System.out.println("DEV nullreq ok");
            sp.destroy(); in.destroy(); na.destroy(); fu.destroy(); b.destroy(); dr.destroy();
        } finally {
            TorriVioSDK.setIsDevModel(false);
        }
    }

    @Test
    public void web() {
        com.torrivio.sdk.webview.ComAdWebview w = new com.torrivio.sdk.webview.ComAdWebview(activity, null);
        w.setOnUserAdWebviewListener(new com.torrivio.sdk.webview.OnUserAdWebviewListener() {
            public void onVideoDialog(String data, String closeDialog, String lookOver, String noVideo, String jumpVideo) { events.add("dialog:" + data + closeDialog + lookOver + noVideo + jumpVideo + (Looper.myLooper() == Looper.getMainLooper())); }
            public void onWatchVideo(String data, String lookOver, String jumpVideo) { events.add("watch:" + data + lookOver + jumpVideo + (Looper.myLooper() == Looper.getMainLooper())); }
        });
        Object js = shadowOf(w).getJavascriptInterface("TheoneActivity");
        System.out.println("WEB iface " + js + " common=" + shadowOf(w).getJavascriptInterface("TheoneCommon"));
        ((com.torrivio.sdk.webview.ComWebviewAdJsInterface) js).videoDialog("d", "c", "l", "n", "j");
        ((com.torrivio.sdk.webview.ComWebviewAdJsInterface) js).watchVideo("d", "l", "j");
        idle(3);
        System.out.println("WEB " + events);
    }

    @Test
    public void adEvents() throws Exception {
        final StubServer server = StubServer.ensureStarted();
        com.ixmebex.analytics.TheoneConfigure.innerInit(org.robolectric.RuntimeEnvironment.getApplication(), false, false);
        DRewardVideoAd r = TorriVioService.rewardVideoAd("c3a1e0f2b4d6a801");
        final boolean[] done = new boolean[1];
        r.requestAd(activity, new OnAdRequestListener() {
            public void onAdLoaded() { r.showAd(activity, new OnVideoAdListener() {
                public void onAdShowLoadFail(int c, String m) { }
                public void onAdShowLoaded() {}
                public void onAdShow() { }
                public void onAdClick() {}
                public void onAdClose() { done[0] = true; }
                public void onSkippedVideo() {}
                public void onVideoError() {}
                public void onRewardVerify(boolean b) {}
                public void onVideoComplete() { }
            }); }
            public void onAdLoadFail(int c, String m) { done[0] = true; }
        });
        for (int i = 0; i < 3000; i++) {
            idle(1);
            boolean all = true;
            java.util.Set<String> names = new java.util.TreeSet<>();
            for (java.util.Map<String, Object> e : server.storedEvents()) names.add((String) e.get("event"));
            if (i % 300 == 0) System.out.println("EVENTS " + i + " " + names);
            if (names.contains("adRewardVerify") && names.contains("adClose")) break;
        }
        for (java.util.Map<String, Object> e : server.storedEvents()) if (String.valueOf(e.get("event")).startsWith("ad")) System.out.println("EV " + e);
        r.destroy();
    }
}
