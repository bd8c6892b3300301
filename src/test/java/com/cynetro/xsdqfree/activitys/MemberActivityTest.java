/*
 * Drives the member screen end to end against StubServer: it waits for the price list to fill,
 * clicks the open button while logged out, completes the WeChat login screen that was launched,
 * then hands the result back so the screen creates an order. The screen asks the server for VIP
 * state each time it resumes, so the test pauses and resumes after every server-side change. This
 * shows that an order alone leaves the user a non-member, and that only marking the order paid
 * changes both the view and MemberUtil.
 */
package com.cynetro.xsdqfree.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.login.ThreeLoginActivity;
import com.ixmebex.pay.MainLooper;
import com.talnodex.common.util.MemberUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * VIP: the member screen lists the goods, asks for a login before paying, creates the order
 * on the server (unpaid), and shows VIP only when the server says so.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    /**
     * ensureStarted returns one server shared by all test classes, so setUp resets its orders and
     * events before each test.
     */
    private final StubServer server = StubServer.ensureStarted();

    @Before
    public void setUp() throws Exception {
        server.reset();
        StartedApp.afterSplash();
        // Makes the WeChat option on the login screen usable, because the login flow looks the
        // package up on the device.
        StartedApp.installWeChat();
    }

    @Test
    public void loginThenUnpaidOrderAndVipFromServerOnly() throws Exception {
        ActivityController<MemberActivity> controller = Robolectric.buildActivity(MemberActivity.class).setup();
        final MemberActivity member = controller.get();
        final RecyclerView prices = member.findViewById(R.id.rv_price);
        // Clicking before the three price rows arrive from the server would leave nothing chosen
        // to buy, so this polls until the adapter reports exactly three.
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return prices.getAdapter().getItemCount() == 3;
            }
        });

        // Uses StartedApp.click rather than performClick because this button is bound through
        // ButterKnife, and an earlier test can leave its debounce disabled.
        StartedApp.click(member.findViewById(R.id.tv_open_member));
        ShadowActivity.IntentForResult toLogin = shadowOf(member).getNextStartedActivityForResult();
        assertEquals(ThreeLoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        // A logged-out click only asks for a login, so no order may exist yet.
        assertNull(server.lastOrderId());

        final Activity login = Robolectric.buildActivity(ThreeLoginActivity.class, toLogin.intent).setup().get();
        StartedApp.click(login.findViewById(R.id.ll_weixin));
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // The login result goes back as RESULT_CANCELED with an empty intent, and an order is
        // still expected afterwards.
        shadowOf(member).receiveResult(toLogin.intent, Activity.RESULT_CANCELED, new Intent());
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastOrderId() != null;
            }
        });

        // an order alone makes nobody VIP: the server's answer on resume shows "not VIP"
        final TextView notVip = member.findViewById(R.id.tv_not_vip);
        // Hiding the label first means the wait below can only pass once the resume sets it
        // visible again, not from the state left when the screen was created.
        notVip.setVisibility(View.GONE);
        controller.pause().resume();
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notVip.getVisibility() == View.VISIBLE;
            }
        });
        assertFalse(MemberUtil.isMember());

        // The assert also checks that the server accepted the order id it had recorded.
        assertTrue(server.markOrderPaid(server.lastOrderId()));
        controller.pause().resume();
        final TextView vipTime = member.findViewById(R.id.tv_vip_time);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return vipTime.getVisibility() == View.VISIBLE;
            }
        });
        // Only the fixed prefix is compared, since the date that follows depends on the server's
        // answer.
        assertTrue(vipTime.getText().toString().startsWith("会员有效期至"));
        assertTrue(MemberUtil.isMember());
    }
}
