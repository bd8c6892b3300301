/*
 * Runs a full withdrawal against the stub server and then checks the records screen. earnCash
 * builds the account through blocking server calls: activity-centre gold, a WeChat token, a read
 * bonus and an exchange into cash. The test then drives WithdrawMoneyActivity, the slider captcha,
 * the phone-binding screen with its SMS code and the submit. Every asynchronous step is awaited
 * with MainLooper.until on a visible result rather than on a fixed delay. The stub server is reset
 * before each test, so exactly one record can be expected at the end.
 */
package com.cynetro.xsdqfree.activitys.html;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.theone.utils.ConfigUtils;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.StartedApp;
import com.cynetro.xsdqfree.util.ConstantsAttr;
import com.ixmebex.pay.MainLooper;
import com.jalvono.extract.network.activityCenter.ActivityCenterRetrofit;
import com.luozm.captcha.Captcha;
import com.talnodex.common.https.HttpDataManager;
import com.talnodex.common.util.PhoneUtil;
import com.talnodex.common.util.PreferencesUtils;
import com.talnodex.common.util.SystemUtil;
import com.telrelia.withdraw.cache.WithDrawCache;
import com.telrelia.withdraw.ui.activity.BindPhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Withdrawal records: a 0.3 yuan withdrawal passes the withdraw SDK's checks and is then
 * listed on the records screen from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WdRecordActivityTest {

    /**
     * Typed into the bind screen. The stub server also uses it as the key for the SMS code it last
     * sent.
     */
    private static final String PHONE = "13800138000";

    @Before
    public void setUp() throws Exception {
        // Clears balances, tokens and withdrawals left by other tests, so the single-record
        // assertion holds.
        StubServer.ensureStarted().reset();
        StartedApp.afterSplash();
    }

    /** A checked-in, WeChat-bound user with 0.30 yuan: 300 gold from the activity centre, exchanged. */
    private static void earnCash() {
        ActivityCenterRetrofit centre = ActivityCenterRetrofit.getInstance(ConstantsAttr.baseActivityCenterUrl);
        String udid = SystemUtil.getIMEI(RuntimeEnvironment.getApplication());
        String version = PhoneUtil.getCurrentVersionCode(RuntimeEnvironment.getApplication()) + "";
        // check-in, new-user and five video items attended, then received: 20 + 100 + 150 gold
        for (String code : new String[]{"1_3", "1_4", "1_1", "1_1", "1_1", "1_1", "1_1"}) {
            // toBlocking().single() waits for each call, so the attends reach the server in this
            // order and all of them finish before the first receive.
            centre.activityAttend(ConfigUtils.getVestId(), ConstantsAttr.ProductId, ConstantsAttr.phoneType, "official", udid, version, code)
                    .toBlocking().single();
        }
        for (String code : new String[]{"1_3", "1_4", "1_1"}) {
            centre.activityReceive(ConfigUtils.getVestId(), ConstantsAttr.ProductId, ConstantsAttr.phoneType, "official", udid, version, code)
                    .toBlocking().single();
        }
        // signed in with WeChat; a read bonus adds 30 gold, and the 300 gold turn into 0.30 yuan
        HttpDataManager data = HttpDataManager.getInstance();
        // Stores the token from the WeChat bind, so the calls that follow and the withdraw screen
        // act as this user.
        PreferencesUtils.setAccessToken(data.wechatBind("wx-open-id", "", "", "", "", "", "", "").toBlocking().single().getData().getToken());
        // The read bonus brings the total to 20 + 100 + 150 + 30 = 300 gold, exactly the amount
        // exchanged next.
        data.getIntegral(SystemUtil.getAppVersion(), ConstantsAttr.phoneType, "official", ConfigUtils.getVestId(), ConstantsAttr.ProductId,
                ConfigUtils.getMd5Udid(), "2").toBlocking().single();
        // The exchange must return code "0". Otherwise the screen would show no 0.30 balance to
        // withdraw.
        assertEquals("0", data.goldChangeMoney("300").toBlocking().single().getCode());
    }

    @Test
    public void withdrawalIsListed() throws Exception {
        earnCash();
        final WithdrawMoneyActivity withdraw = Robolectric.buildActivity(WithdrawMoneyActivity.class).setup().get();
        final RecyclerView options = withdraw.findViewById(R.id.rv_money);
        final TextView money = withdraw.findViewById(R.id.tv_money);
        // Both the options list and the balance arrive from the server asynchronously. The balance
        // must read "0.30" before the WeChat withdrawal is chosen.
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return options.getAdapter() != null && "0.30".equals(money.getText().toString());
            }
        });
        // Choosing the WeChat payout brings up the slider captcha, which must pass before the bind
        // screen opens.
        StartedApp.click(withdraw.findViewById(R.id.tv_wechat));
        slide(withdraw);
        BindPhoneActivity bind = StartedApp.open(withdraw, BindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.ed_phone_number)).setText(PHONE);
        // The chain is read before the code request. The request has finished once the cached
        // chain differs, which is the wait below.
        final String chain = WithDrawCache.getInstance().getChain();
        bind.findViewById(R.id.tv_getCode).performClick();
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !chain.equals(WithDrawCache.getInstance().getChain());
            }
        });
        ((EditText) bind.findViewById(R.id.ed_code)).setText(StubServer.ensureStarted().lastSmsCode(PHONE));
        bind.findViewById(R.id.tv_submit).performClick();
        // This toast is the sign that the withdrawal order was submitted.
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("您已申请提现，订单审核中...");
            }
        });

        StartedApp.click(withdraw.findViewById(R.id.tv_record));
        WdRecordActivity records = StartedApp.open(withdraw, WdRecordActivity.class);
        final RecyclerView list = records.findViewById(R.id.rv_buy_history);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        // After the reset, the list holds only this one withdrawal. Its amount shows as "0.3元",
        // not the "0.30" of the balance.
        assertEquals(1, ((WithdrawalHistoryAdapter) list.getAdapter()).getData().size());
        assertEquals("0.3元", ((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        assertEquals("审核中", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
    }

    /** Drags the withdraw SDK's slider along until the piece fits its gap. */
    private static void slide(WithdrawMoneyActivity activity) throws Exception {
        final android.support.v4.app.FragmentManager fragments = activity.getSupportFragmentManager();
        // The slider dialog is added to the fragment manager asynchronously under this tag, so it
        // is waited for before being looked up.
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragments.findFragmentByTag("滑块验证") != null;
            }
        });
        DialogFragment dialog = (DialogFragment) fragments.findFragmentByTag("滑块验证");
        // The code takes the SeekBar as child index 1 of the Captcha view, and its listener from
        // the shadow, so drags can be fed to it directly.
        SeekBar bar = (SeekBar) ((Captcha) dialog.getView().findViewById(R.id.captCha)).getChildAt(1);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // Steps the slider from 0 by 50 up to its max, for example 0, 50, 100 and so on. Each step
        // reports a start and stop of touch, because the listener judges the position when the
        // drag stops. The loop ends early once the dialog is no longer added, which means the
        // piece fitted.
        for (int progress = 0; progress <= bar.getMax() && dialog.isAdded(); progress += 50) {
            bar.setProgress(progress);
            drag.onStartTrackingTouch(bar);
            drag.onStopTrackingTouch(bar);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
