/*
 * Runs the Mine tab, the pay screen and the purchase history against the local StubServer, and
 * waits with MainLooper.until for each screen to show server data. The server is shared state for
 * the whole test: lastOrderId shows whether a pay button created an order, and markOrderPaid
 * changes the VIP state Mine shows on its next load. The test pauses and resumes the TabHost
 * controller to make Mine read the server again. The order of steps matters: an unpaid order must
 * leave the button text unchanged, and the renew text appears only after markOrderPaid.
 */
package com.cynetro.xsdqfree.fragments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.MemberBuyHistoryActivity;
import com.cynetro.xsdqfree.activitys.StartedApp;
import com.cynetro.xsdqfree.TabHost;
import com.cynetro.xsdqfree.presentation.pay.PayActivity;
import com.cynetro.xsdqfree.util.StringUtil;
import com.ixmebex.pay.MainLooper;
import com.ixmebex.pay.entity.GoodsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mine tab: the user id and the VIP state from the server. The pay screen it opens lists the
 * goods; a payment counts only once the server has it paid, which here only the test's own call
 * does; the purchase history then lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void showsUserIdAndVipStateWhichOnlyAPaidOrderChanges() throws Exception {
        final StubServer server = StubServer.ensureStarted();
        ActivityController<TabHost> controller = Robolectric.buildActivity(TabHost.class).setup();
        TabHost host = controller.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        final TextView openVip = host.findViewById(R.id.tv_open_vip);
        // The button shows the non-VIP text once the user state has loaded; until returns only
        // when the condition holds.
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "立即开通".equals(openVip.getText().toString());
            }
        });
        assertEquals(StringUtil.getUserTempId(), ((TextView) host.findViewById(R.id.tv_user_id)).getText().toString());
        // The expiry line stays hidden while the user is not VIP.
        assertEquals(View.GONE, host.findViewById(R.id.tv_vip_time).getVisibility());

        StartedApp.click(host.findViewById(R.id.tv_pay));
        Intent payIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        // The intent captured from Mine is used as it is, so PayActivity gets the same extras.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        final RecyclerView goods = pay.findViewById(R.id.recycler_view);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return goods.getAdapter().getItemCount() > 0;
            }
        });
        // No WeChat on the device: no order, no success.
        final String before = server.lastOrderId();
        pay.findViewById(R.id.tv_pay_wx).performClick();
        assertEquals(before, server.lastOrderId());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
        // An Alipay order is created but stays unpaid: the screen reports no success.
        pay.findViewById(R.id.tv_pay_ali).performClick();
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A new non-null id means the tap reached the server.
                return server.lastOrderId() != null && !server.lastOrderId().equals(before);
            }
        });
        // Two simulated seconds for any posted result; the screen must stay open, since an unpaid
        // order is not a success.
        MainLooper.advance(2000);
        assertFalse(pay.isFinishing());
        // Mine loads again after the pause and resume, and still shows the non-VIP text.
        controller.pause().resume();
        MainLooper.advance(1000);
        assertEquals("立即开通", openVip.getText().toString());

        // Paid on the server (the provider's notification): Mine shows VIP and its expiry.
        assertTrue(server.markOrderPaid(server.lastOrderId()));
        controller.pause().resume();
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "立即续费".equals(openVip.getText().toString());
            }
        });
        assertTrue(((TextView) host.findViewById(R.id.tv_vip_time)).getText().toString().startsWith("会员有效期至"));

        // The purchase history lists the paid goods.
        MemberBuyHistoryActivity history = Robolectric.setupActivity(MemberBuyHistoryActivity.class);
        final RecyclerView records = history.findViewById(R.id.rv_buy_history);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((BaseQuickAdapter) records.getAdapter()).getData().size() == 1;
            }
        });
        // The list is measured and laid out by hand so its child views exist and getChildAt(0) is
        // not null.
        records.measure(0, 0);
        records.layout(0, 0, 1080, 1920);
        // The history row is checked against the first goods entry on the pay screen, the one the
        // test takes as paid.
        GoodsBean paid = (GoodsBean) ((BaseQuickAdapter) goods.getAdapter()).getData().get(0);
        assertEquals(paid.getName(), ((TextView) records.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }
}
