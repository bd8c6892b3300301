/*
 * Runs the WeChat login flow against the reset stub server and checks what it leaves behind. A
 * Listener on the default EventBus captures the UserLogin event, and the activity finishing marks
 * the end of the flow. After that, the stored user id, token, user info and user name are read
 * from PreferencesUtils.
 */
package com.cynetro.xsdqfree.activitys.login;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.StartedApp;
import com.cynetro.xsdqfree.event.UserLogin;
import com.ixmebex.pay.MainLooper;
import com.talnodex.common.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Log in: WeChat sign-in (stand-in) then the server login; the user id and token are kept,
 * the name too (the pay screen's "logged in" test), and UserLogin is posted for Mine.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreeLoginActivityTest {

    public static class Listener {
        UserLogin login;

        @Subscribe
        public void onLogin(UserLogin event) {
            login = event;
        }
    }

    @Before
    public void setUp() {
        StubServer.ensureStarted().reset();
    }

    @Test
    public void weChatLoginKeepsIdAndToken() throws Exception {
        Listener listener = new Listener();
        // Registered before the activity starts, so an event posted during the flow is not missed.
        EventBus.getDefault().register(listener);
        try {
            final ThreeLoginActivity login = Robolectric.buildActivity(ThreeLoginActivity.class).setup().get();
            // A tap on the WeChat row starts the sign-in and then the server login. Both finish
            // asynchronously.
            StartedApp.click(login.findViewById(R.id.ll_weixin));
            MainLooper.until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The activity finishes itself once the login has completed, so this is the
                    // wait for the whole flow.
                    return login.isFinishing();
                }
            });
            assertFalse(PreferencesUtils.getUserId().isEmpty());
            assertFalse(PreferencesUtils.getAccessToken().isEmpty());
            assertFalse(PreferencesUtils.getUserInfo().isEmpty()); // Mine shows the log-out row from it
            assertEquals("微信用户", PreferencesUtils.getUserName());
            assertTrue(listener.login.getIsLogin());
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this listener on the
            // shared default bus for later tests.
            EventBus.getDefault().unregister(listener);
        }
    }
}
