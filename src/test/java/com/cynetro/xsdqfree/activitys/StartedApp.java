package com.cynetro.xsdqfree.activitys;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.common.theone.base.InitCallback;
import com.common.theone.base.TheoneSDKApplication;
import com.ixmebex.pay.MainLooper;
import com.talnodex.common.util.PreferencesUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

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
        PreferencesUtils.putString("hidePrivateDialog", "hidePrivateDialog");
        final AtomicReference<Boolean> init = new AtomicReference<>();
        TheoneSDKApplication.preInitSdk(RuntimeEnvironment.getApplication(), new InitCallback() {
            @Override
            public void onFinish(boolean status) {
                TheoneSDKApplication.initSdk(RuntimeEnvironment.getApplication(), true, new InitCallback() {
                    @Override
                    public void onFinish(boolean status) {
                        init.set(status);
                    }
                });
            }
        });
        MainLooper.await(init);
    }

    /** Makes the WeChat app present on the device (the share stand-in looks it up). */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }
}
