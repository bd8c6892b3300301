/*
 * Tests the withdraw SDK's pre-withdrawal checks and its gold exchange screens under Robolectric,
 * against a StubServer that is reset before each test. A full check binds wx for the device with a
 * direct HTTP call and solves the slider captcha by sweeping its SeekBar. It then binds or
 * verifies a phone with the SMS code the server last sent and ends in the Check listener, whose
 * result array holds passed, id and chain. WithDrawCache's chain changes after each code request.
 * sendCode uses that change to see that the server has replied, and assertPassed uses it to see
 * that the listener got the latest chain.
 */
package com.telrelia.withdraw;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.theone.https.RequestInterceptor;
import com.common.theone.utils.ConfigUtils;
import com.ixmebex.pay.MainLooper;
import com.luozm.captcha.Captcha;
import com.telrelia.withdraw.cache.WithDrawCache;
import com.telrelia.withdraw.listener.OnWithDrawCheckListener;
import com.telrelia.withdraw.model.ExChangeRecord;
import com.telrelia.withdraw.model.GradeInfo;
import com.telrelia.withdraw.ui.activity.BindPhoneActivity;
import com.telrelia.withdraw.ui.activity.ExChangeRecordActivity;
import com.telrelia.withdraw.ui.activity.ExchangeGoldActivity;
import com.telrelia.withdraw.ui.dialog.PhoneCodeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithDrawSDKTest {

    private static final String PHONE = "13800138000";

    private StubServer server;
    private FragmentActivity host;
    /**
     * One Check per test object; the first test clears its result between its two rounds, so the
     * second await sees only the new result.
     */
    private final Check check = new Check();

    @Before
    public void setUp() {
        server = StubServer.ensureStarted();
        // withoutWeChatTheCheckFails needs no wx bind left over from an earlier test, so the
        // shared server is reset first.
        server.reset();
        host = Robolectric.setupActivity(FragmentActivity.class);
    }

    /** What WithdrawMoneyActivity runs before a withdrawal. */
    @Test
    public void checksReachTheWithdrawWithAnSmsCode() throws Exception {
        bindWeChat();
        WithDrawSDK2.init(true);
        // start shows the slider dialog on host, and slide must solve it before the check goes on.
        WithDrawSDK2.get().setId("opt-1").setWithDrawCheckListener(check).start(host);
        slide(host);
        // no phone yet: it is bound with a code sent to it
        Intent intent = MainLooper.started(host, BindPhoneActivity.class);
        assertEquals("opt-1", intent.getStringExtra("gradeId"));
        // Robolectric only records the start, so the page is built from the recorded intent.
        bindPhone(Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get());
        assertPassed("opt-1");

        // next time the code goes to the bound phone
        check.result.set(null);
        // With the phone now bound, the same start leads to a code dialog on host instead of the
        // bind page; fragment finds it by its tag.
        WithDrawSDK2.get().setId("opt-2").setWithDrawCheckListener(check).start(host);
        slide(host);
        DialogFragment dialog = fragment(host, "验证手机号");
        // sendCode returns only after the chain has changed, so lastSmsCode below gives the code
        // that was just sent.
        sendCode(dialog.getView().findViewById(R.id.tv_send));
        ((EditText) dialog.getView().findViewById(R.id.ed_code)).setText(server.lastSmsCode(PHONE));
        dialog.getView().findViewById(R.id.tv_sure).performClick();
        assertPassed("opt-2");
    }

    @Test
    public void withoutWeChatTheCheckFails() throws Exception {
        WithDrawSDK2.init(true);
        WithDrawSDK2.get().setId("opt-1").setWithDrawCheckListener(check).start(host);
        // With no wx bind, the check ends with passed false and shows the toast checked next.
        Object[] result = MainLooper.await(check.result);
        assertEquals(false, result[0]);
        assertEquals("请绑定微信后重试", ShadowToast.getTextOfLatestToast());
    }

    /** Gold exchange screen, from WithDrawSDK to a checked grade. */
    @Test
    public void goldIsExchangedForTheChosenGrade() throws Exception {
        bindWeChat();
        // Three grades; the test clicks the third, g5, to reach only the explaining dialog, and
        // the second, g1, for a full check.
        List<GradeInfo> grades = Arrays.asList(new GradeInfo("g03", 0.3, 3000, true, true),
                new GradeInfo("g1", 1, 10000, false, true), new GradeInfo("g5", 5, 50000, false, false));
        ExChangeRecord record = new ExChangeRecord();
        record.setMoney(0.3);
        WithDrawSDK.init();
        // 12345 gold at a rate of 10000 must show as worth 1.23: 12345 / 10000 = 1.2345, shown
        // with two decimals.
        WithDrawSDK.get().setGradeList(grades).setExchangeRecordList(Collections.singletonList(record))
                .setGoldCount(12345).setExchangeRate(10000).setBindAccountName("微信用户")
                .setWithDrawCheckListener(check).start(host);
        ExchangeGoldActivity page = Robolectric.buildActivity(ExchangeGoldActivity.class,
                MainLooper.started(host, ExchangeGoldActivity.class)).setup().get();
        // Runs the pending main-looper work so the page's texts and list are filled before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12345", ((TextView) page.findViewById(R.id.tv_mine_gold)).getText().toString());
        assertEquals("1.23", ((TextView) page.findViewById(R.id.tv_gold_value)).getText().toString());

        RecyclerView amounts = page.findViewById(R.id.rv_amount);
        // One child view per grade is expected in the amount list.
        assertEquals(3, amounts.getChildCount());
        // a grade that can't be exchanged only explains why
        amounts.getChildAt(2).performClick();
        page.findViewById(R.id.tv_withdraw).performClick();
        // The test only waits for the dialog tagged customDialog to appear after g5 is chosen.
        fragment(page, "customDialog");

        // Choosing g1 leads through the slider and the phone binding, and its id comes back as
        // gradeId.
        amounts.getChildAt(1).performClick();
        page.findViewById(R.id.tv_withdraw).performClick();
        slide(page);
        Intent intent = MainLooper.started(page, BindPhoneActivity.class);
        assertEquals("g1", intent.getStringExtra("gradeId"));
        bindPhone(Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get());
        assertPassed("g1");

        // The toolbar's right text opens the records page, which must list the single record
        // passed to setExchangeRecordList.
        page.findViewById(R.id.include_toolbar_right_text).performClick();
        ExChangeRecordActivity records = Robolectric.buildActivity(ExChangeRecordActivity.class,
                MainLooper.started(page, ExChangeRecordActivity.class)).setup().get();
        assertEquals(1, ((RecyclerView) records.findViewById(R.id.rv_record)).getAdapter().getItemCount());
    }

    /** The code dialog closed while its send request is out: the failure reply leaves the app running. */
    @Test
    public void closingTheCodeDialogBeforeTheSendFailsIsHarmless() throws Exception {
        WithDrawSDK2.init(true);
        PhoneCodeDialog dialog = PhoneCodeDialog.newInstance("138****8000");
        dialog.show(host.getSupportFragmentManager(), "验证手机号");
        host.getSupportFragmentManager().executePendingTransactions();
        // The server is stopped after the dialog is shown, so the send request fails; finally
        // restarts it for later tests.
        server.stop();
        try {
            dialog.getView().findViewById(R.id.tv_send).performClick();
            // Closed right after the click, before the failure reply can be handled on the main
            // looper.
            dialog.getView().findViewById(R.id.iv_cancle).performClick();
            // The test passes once the failure toast appears with the dialog already gone and no
            // crash.
            MainLooper.until(() -> "网络出错了，稍后重试哟".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.start();
        }
    }

    /** Binds WeChat for this device, as the app's login does. */
    private void bindWeChat() throws Exception {
        // processToken must succeed first, because the bind URL needs the user token from
        // ConfigUtils.
        assertTrue(new RequestInterceptor().processToken());
        // Calls the bind endpoint directly and closes the response; only the server-side bind
        // matters to the tests.
        new OkHttpClient().newCall(new Request.Builder().url(ConfigUtils.getBaseUrl()
                + "account/wechat/bind.do?openId=wx-open-id&token=" + ConfigUtils.getUserToken()).build()).execute().close();
    }

    /** Drags the slider along until the piece fits its gap. */
    private void slide(FragmentActivity activity) throws Exception {
        // Waits for the slider dialog to be added, then reads its captcha view.
        DialogFragment dialog = fragment(activity, "滑块验证");
        // Child 1 of the Captcha view is taken as its SeekBar.
        SeekBar bar = (SeekBar) ((Captcha) dialog.getView().findViewById(R.id.captCha)).getChildAt(1);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // Moves the slider 50 at a time from 0 to the bar's maximum and releases it at each step,
        // stopping once the dialog has been removed; a maximum of 1000, for example, gives at most
        // 21 tries (0, 50, ..., 1000).
        for (int progress = 0; progress <= bar.getMax() && dialog.isAdded(); progress += 50) {
            bar.setProgress(progress);
            drag.onStartTrackingTouch(bar);
            drag.onStopTrackingTouch(bar);
            // Runs the main-looper work each release posts before isAdded is checked again.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if no step along the whole bar made the dialog go away.
        assertFalse(dialog.isAdded());
    }

    /**
     * Enters the phone number, waits for the code to be sent, types the code the server recorded
     * for that number and submits.
     */
    private void bindPhone(BindPhoneActivity page) throws Exception {
        ((EditText) page.findViewById(R.id.ed_phone_number)).setText(PHONE);
        sendCode(page.findViewById(R.id.tv_getCode));
        ((EditText) page.findViewById(R.id.ed_code)).setText(server.lastSmsCode(PHONE));
        page.findViewById(R.id.tv_submit).performClick();
    }

    /** Asks for a code and waits for the server's new chain. */
    private static void sendCode(android.view.View button) throws Exception {
        // Read before the click; while the chain is unchanged the reply has not been handled, and
        // lastSmsCode could still return an older code.
        String chain = WithDrawCache.getInstance().getChain();
        button.performClick();
        MainLooper.until(() -> !chain.equals(WithDrawCache.getInstance().getChain()));
    }

    private void assertPassed(String id) throws Exception {
        // The result must say passed, for this id, with a non-null chain equal to the chain
        // WithDrawCache holds now.
        Object[] result = MainLooper.await(check.result);
        assertEquals(true, result[0]);
        assertEquals(id, result[1]);
        assertNotNull(result[2]);
        assertEquals(WithDrawCache.getInstance().getChain(), result[2]);
    }

    private static DialogFragment fragment(FragmentActivity activity, String tag) throws Exception {
        // Polls because DialogFragment.show only commits a fragment transaction, which runs later
        // on the main looper.
        MainLooper.until(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Stores each result as {passed, id, chain} for assertPassed and withoutWeChatTheCheckFails.
     */
    private static class Check implements OnWithDrawCheckListener {
        final AtomicReference<Object[]> result = new AtomicReference<>();

        @Override
        public void onCheckResult(boolean passed, String id, String chain) {
            result.set(new Object[]{passed, id, chain});
        }
    }
}
