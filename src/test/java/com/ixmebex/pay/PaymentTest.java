/*
 * Drives the pay SDK through Robolectric against StubServer. The tests cover listing goods,
 * creating a QR order and polling it from the QR page, reading pay history, the wx path refusing
 * early, and the operator web page reporting success or failure. The Pay and Operator callbacks
 * each store a result in an AtomicReference that the test then awaits through MainLooper. Orders
 * become paid only through server.markOrderPaid, which lets each test check that the SDK reports
 * success only after the server does.
 */
package com.ixmebex.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import com.common.theone.pay.R;
import com.ixmebex.pay.dialog.PayQRDialogActivity;
import com.ixmebex.pay.entity.GoodsBean;
import com.ixmebex.pay.entity.PayHistoryBean;
import com.ixmebex.pay.entity.PayStatusBean;
import com.ixmebex.pay.listeners.OperatorPayCallback;
import com.ixmebex.pay.listeners.OperatorStatusCallback;
import com.ixmebex.pay.listeners.PayCallback;
import com.ixmebex.pay.listeners.PayHistoryCallback;
import com.ixmebex.pay.listeners.PayInfoCallback;
import com.ixmebex.pay.listeners.PayStatusCallback;
import com.ixmebex.pay.ui.OperatorPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    private StubServer server;
    private Activity activity;
    /**
     * A plain field initializer; JUnit 4 builds a new test object for each test, so its references
     * start empty every time.
     */
    private final Pay pay = new Pay();

    @Before
    public void setUp() {
        server = StubServer.ensureStarted();
        activity = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void qrOrderIsPaidOnlyWhenTheServerSaysSo() throws Exception {
        final AtomicReference<List<GoodsBean>> goods = new AtomicReference<>();
        Payment.getInstance().findAllGoods("1", new PayInfoCallback() {
            @Override
            public void onPayGoods(List<GoodsBean> list) {
                goods.set(list);
            }

            @Override
            public void onError(int code, String msg) {
                // Turns a server error while listing goods into a test failure.
                throw new AssertionError(msg);
            }
        });
        // Takes the first goods entry, so the server must list at least one item for type "1".
        String goodsId = MainLooper.await(goods).get(0).getId();

        // Creates the order; Pay.onCreateOrder puts its trade number into pay.created, which the
        // next line awaits.
        Payment.getInstance().payZfb(activity, goodsId, 0, "", true, true, pay);
        final String order = MainLooper.await(pay.created);
        // Robolectric records started activities instead of launching them, so the QR page's
        // intent is taken from that record and the page is built from it by hand below.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayQRDialogActivity.class.getName(), intent.getComponent().getClassName());

        final AtomicReference<PayStatusBean> status = new AtomicReference<>();
        Payment.getInstance().queryPayStatus(order, new PayStatusCallback() {
            @Override
            public void onPayStatus(PayStatusBean payStatusBean) {
                status.set(payStatusBean);
            }
        });
        // The status query for the new, still unpaid order must reach the server and come back
        // with data 1.
        assertEquals(1, MainLooper.await(status).getData());

        // the page polls every 2 s: unpaid keeps it open, paid reports the order and closes it
        PayQRDialogActivity page = Robolectric.buildActivity(PayQRDialogActivity.class, intent).setup().get();
        // The QR image must already be set by setup, before any poll has run.
        assertNotNull(((ImageView) page.findViewById(R.id.iv_qr_code)).getDrawable());
        // Moves the clock by one 2000 ms poll interval while the order is still unpaid.
        MainLooper.advance(2000);
        // A non-zero next task time means the page has scheduled another poll, so the reply to the
        // first poll has been handled and polling went on.
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero();
            }
        });
        // An unpaid reply must neither report success nor close the page.
        assertNull(pay.paid.get());
        assertFalse(page.isFinishing());

        // From here the server reports the order as paid, so the next 2000 ms poll should call
        // onSuccess with this order and finish the page.
        assertTrue(server.markOrderPaid(order));
        MainLooper.advance(2000);
        assertEquals(order, MainLooper.await(pay.paid));
        assertTrue(page.isFinishing());

        final AtomicReference<List<PayHistoryBean>> history = new AtomicReference<>();
        Payment.getInstance().listPayRecord(new PayHistoryCallback() {
            @Override
            public void onPayHistory(List<PayHistoryBean> list) {
                history.set(list);
            }

            @Override
            public void onError(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        // Index 0 must be this order, so the history must list the newest order first.
        assertEquals(order, MainLooper.await(history).get(0).getId());
    }

    @Test
    public void weChatPayNeedsTheWeChatAppBeforeAnyOrder() {
        // Read before the call, so the last assertion can show that no order reached the server.
        String lastOrder = server.lastOrderId();
        Payment.getInstance().payWx(activity, "wx-app-id", "g101", pay);
        // Robolectric's package manager has no apps installed, so payWx fails with code "2001"
        // through onFail before any request.
        assertEquals("2001", pay.failCode.get());
        assertEquals(lastOrder, server.lastOrderId());
    }

    @Test
    public void operatorPageReportsSuccessOnlyForAPaidOrder() throws Exception {
        Operator operator = new Operator();
        // Set on the Payment singleton, so the operator page reports to this test's Operator
        // instance.
        Payment.getInstance().setOperatorPayCallback(operator);
        Intent intent = new Intent(activity, OperatorPayActivity.class)
                .putExtra("url", server.baseUrl() + "static/h5/points.html?from=pay");
        final OperatorPayActivity page = Robolectric.buildActivity(OperatorPayActivity.class, intent).setup().get();
        final Field tradeNo = OperatorPayActivity.class.getDeclaredField("outTradeNo");
        tradeNo.setAccessible(true);
        // The page's order number is read by reflection; the wait ends once it is no longer empty,
        // that is, once the page has created its order.
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return !"".equals(tradeNo.get(page));
            }
        });
        // Before payment the server's operator order status must be false.
        assertEquals(Boolean.FALSE, operatorPaid());

        assertTrue(server.markOrderPaid((String) tradeNo.get(page)));
        WebView webView = page.findViewById(R.id.webview);
        // The object the page registered under "android" is taken from Robolectric's WebView
        // shadow, and getAndroid is called on it by reflection as the page's script would call it.
        Object bridge = ((ShadowWebView) Shadow.extract(webView)).getJavascriptInterface("android");
        Method getAndroid = bridge.getClass().getDeclaredMethod("getAndroid", String.class, String.class);
        getAndroid.setAccessible(true);
        // The order was marked paid just before, so a submit with this number should call
        // onSuccess with it and finish the page.
        getAndroid.invoke(bridge, "submit", "13800138000");
        assertEquals("13800138000", MainLooper.await(operator.paidPhone));
        assertTrue(page.isFinishing());
        assertEquals(Boolean.TRUE, operatorPaid());
    }

    @Test
    public void operatorPageReportsAnOrderItCouldNotCreate() throws Exception {
        Operator operator = new Operator();
        Payment.getInstance().setOperatorPayCallback(operator);
        // With the server stopped, the page cannot create its order and must report code "-1" to
        // onFail; finally restarts the server so later tests have one.
        server.stop();
        try {
            Robolectric.buildActivity(OperatorPayActivity.class, new Intent(activity, OperatorPayActivity.class)
                    .putExtra("url", server.baseUrl() + "static/h5/points.html?from=pay")).setup();
            assertEquals("-1", MainLooper.await(operator.failCode));
        } finally {
            server.start();
        }
    }

    /**
     * Asks the server whether the operator order is paid and blocks the test until the Boolean
     * reply is in.
     */
    private Boolean operatorPaid() throws Exception {
        final AtomicReference<Boolean> paid = new AtomicReference<>();
        Payment.getInstance().getUserOperatorPayOrder(new OperatorStatusCallback() {
            @Override
            public void onPayStatus(Boolean status) {
                paid.set(status);
            }
        });
        return MainLooper.await(paid);
    }

    /**
     * Keeps only what the tests assert on: the phone number on success and the code on failure;
     * onVipCancel is ignored.
     */
    private static class Operator implements OperatorPayCallback {
        final AtomicReference<String> paidPhone = new AtomicReference<>();
        final AtomicReference<String> failCode = new AtomicReference<>();

        @Override
        public void onSuccess(String phoneNumber) {
            paidPhone.set(phoneNumber);
        }

        @Override
        public void onFail(String code, String message, String phoneNumber) {
            failCode.set(code);
        }

        @Override
        public void onVipCancel() {
        }
    }

    /**
     * Each callback writes its own reference, so a test can await the created order, the paid
     * order or a failure code separately; onQrOrder is ignored.
     */
    private static class Pay implements PayCallback {
        final AtomicReference<String> created = new AtomicReference<>();
        final AtomicReference<String> paid = new AtomicReference<>();
        final AtomicReference<String> failCode = new AtomicReference<>();

        @Override
        public void onFail(String code, String message) {
            failCode.set(code);
        }

        @Override
        public void onCreateOrder(String outTradeNo) {
            created.set(outTradeNo);
        }

        @Override
        public void onSuccess(String outTradeNo) {
            paid.set(outTradeNo);
        }

        @Override
        public void onQrOrder(String outTradeNo, Bitmap bitmap) {
        }
    }
}
