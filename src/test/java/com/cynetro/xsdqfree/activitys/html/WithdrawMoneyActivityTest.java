/*
 * Covers the withdraw screen's login gate and its gold-to-cash exchange against a freshly reset
 * stub server. Setup passes the splash and marks WeChat as installed, so opening the screen
 * without a token shows the WeChat login dialog first. earnGold credits gold through blocking
 * activity-centre calls, either before the screen opens or while its login dialog is still up. The
 * tests then wait with MainLooper.until for the server-loaded balance and options. The daily limit
 * is checked by a second exchange in the same test.
 */
package com.cynetro.xsdqfree.activitys.html;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.common.theone.utils.ConfigUtils;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.StartedApp;
import com.cynetro.xsdqfree.util.ConstantsAttr;
import com.ixmebex.pay.MainLooper;
import com.jalvono.extract.network.activityCenter.ActivityCenterRetrofit;
import com.talnodex.common.util.PhoneUtil;
import com.talnodex.common.util.PreferencesUtils;
import com.talnodex.common.util.SystemUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Cash withdrawal: nothing without a WeChat login (cancel closes the screen); after the login
 * the balance and the options show, and gold turns into cash once a day.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawMoneyActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.ensureStarted().reset();
        StartedApp.afterSplash();
        // WeChat counts as installed, so the screen offers the WeChat login dialog instead of
        // another path.
        StartedApp.installWeChat();
    }

    /** 100 gold from the new-user item of the activity centre. */
    private static void earnGold() {
        ActivityCenterRetrofit centre = ActivityCenterRetrofit.getInstance(ConstantsAttr.baseActivityCenterUrl);
        String udid = SystemUtil.getIMEI(RuntimeEnvironment.getApplication());
        String version = PhoneUtil.getCurrentVersionCode(RuntimeEnvironment.getApplication()) + "";
        centre.activityAttend(ConfigUtils.getVestId(), ConstantsAttr.ProductId, ConstantsAttr.phoneType, "official", udid, version, "1_4")
                .toBlocking().single();
        // Attending only makes the item claimable. The gold is credited by the receive that
        // follows.
        centre.activityReceive(ConfigUtils.getVestId(), ConstantsAttr.ProductId, ConstantsAttr.phoneType, "official", udid, version, "1_4")
                .toBlocking().single();
    }

    @Test
    public void loginThenBalanceOptionsAndDailyExchange() throws Exception {
        WithdrawMoneyActivity first = Robolectric.buildActivity(WithdrawMoneyActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginWeChatDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Cancelling the login closes the whole screen, because nothing can be withdrawn without a
        // token.
        assertTrue(first.isFinishing());

        earnGold();
        final WithdrawMoneyActivity withdraw = Robolectric.buildActivity(WithdrawMoneyActivity.class).setup().get();
        // Confirming the login stores a token, which the options and balance requests below need.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        final RecyclerView options = withdraw.findViewById(R.id.rv_money);
        final TextView gold = withdraw.findViewById(R.id.tv_gold);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // After the login, the screen must list 4 withdrawal options and show the 100 gold
                // from earnGold.
                return options.getAdapter() != null && options.getAdapter().getItemCount() == 4 && "100".equals(gold.getText().toString());
            }
        });
        assertFalse(PreferencesUtils.getAccessToken().isEmpty());
        assertEquals("0.3元提现说明：", ((TextView) withdraw.findViewById(R.id.tv_wd_title)).getText().toString());

        StartedApp.click(withdraw.findViewById(R.id.tv_gold_change));
        Dialog exchange = ShadowDialog.getLatestDialog();
        assertTrue(exchange instanceof WithdrawDialog);
        // Exchanges all 100 gold. The balance drops to 0 and cash becomes 0.10, the same rate as
        // 300 gold for 0.30 yuan.
        exchange.findViewById(R.id.rl_withdraw_get).performClick();
        final TextView money = withdraw.findViewById(R.id.tv_money);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "0".equals(gold.getText().toString());
            }
        });
        assertEquals("0.10", money.getText().toString());

        StartedApp.click(withdraw.findViewById(R.id.tv_gold_change));
        assertEquals("每天只可兑换一次哦~", ShadowToast.getTextOfLatestToast());
        // A second exchange on the same day gets only the toast. The previous exchange dialog has
        // been closed and no new one is showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void goldEarnedBeforeTheLoginShowsOnceLoggedIn() throws Exception {
        final WithdrawMoneyActivity withdraw = Robolectric.buildActivity(WithdrawMoneyActivity.class).setup().get();
        final TextView gold = withdraw.findViewById(R.id.tv_gold);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Before the login the screen shows 0 gold, loaded while no gold had been earned
                // yet.
                return "0".equals(gold.getText().toString());
            }
        });
        // the balance shown under the login dialog is out of date by the time the user logs in
        earnGold();
        // Logging in must reload the balance. Otherwise the 100 gold earned meanwhile would not
        // appear.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "100".equals(gold.getText().toString());
            }
        });
        StartedApp.click(withdraw.findViewById(R.id.tv_gold_change));
        // With the reloaded balance the exchange dialog opens, instead of being refused.
        assertTrue(ShadowDialog.getLatestDialog() instanceof WithdrawDialog);
    }
}
