/*
 * Static helpers shared by the activity tests. afterSplash reproduces what an accepted splash
 * leaves behind: consent stored, and the theone SDK pre-initialised and then initialised, blocking
 * until the second callback reports. The other helpers make WeChat appear installed, open the
 * screen an activity started, and click through a ButterKnife debounce.
 */
package com.cynetro.xsdqfree.activitys;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;

import com.common.theone.base.InitCallback;
import com.common.theone.base.TheoneSDKApplication;
import com.ixmebex.pay.MainLooper;
import com.talnodex.common.util.PreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import butterknife.internal.DebouncingOnClickListener;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The state the splash leaves behind (consent given, theone config loaded from the stand-in
 * server), for tests that open a later screen directly.
 */
public final class StartedApp {

    private StartedApp() {
    }

    public static void afterSplash() throws Exception {
        StubServer.ensureStarted();
        // Uses the same key and value that SplashActivityTest expects after consent is accepted.
        PreferencesUtils.putString("hidePrivateDialog", "hidePrivateDialog");
        // Stays null until initSdk's callback sets it, which is what the wait below depends on.
        final AtomicReference<Boolean> init = new AtomicReference<>();
        TheoneSDKApplication.preInitSdk(RuntimeEnvironment.getApplication(), new InitCallback() {
            @Override
            public void onFinish(boolean status) {
                // initSdk runs only inside preInitSdk's callback, so the two always run in that
                // order; the pre-init status is not checked.
                TheoneSDKApplication.initSdk(RuntimeEnvironment.getApplication(), true, new InitCallback() {
                    @Override
                    public void onFinish(boolean status) {
                        init.set(status);
                    }
                });
            }
        });
        // Blocks the test until the init callback has stored its status.
        MainLooper.await(init);
    }

    /** Makes the WeChat app present on the device (the share stand-in looks it up). */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // A signature array is set so code that reads the package's signatures finds one entry.
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Opens the screen the activity started, checked to be the given one. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
        return Robolectric.buildActivity(screen, MainLooper.started(from, screen)).setup().get();
    }

    /**
     * Clicks a view bound by a ButterKnife binding. Its debounce re-enables itself by a post to the
     * main looper, which is lost when an earlier test ended before it ran, and would swallow this
     * click.
     */
    public static void click(View view) throws Exception {
        // The enabled flag is static and shared by every ButterKnife binding, so setting it
        // through a null target re-enables all of them before this click.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        view.performClick();
    }
}
