/*
 * Checks real-name age certification through CertifyFactory by filling and submitting the
 * CertifyDialogActivity form and reading the ValidateBean that the callback records. Each test
 * resets the StubServer and builds a fresh Activity. It then starts validation and uses MainLooper
 * to wait for the dialog activity to be launched. It submits the form and waits for the recorded
 * bean. The adult test also shows that a later validation answers without opening a form. The
 * minor test checks the countdown screen, and the alarm scheduled from the remaining play time,
 * that follow certification.
 */
package com.ixmebex.validate;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.common.theone.R;
import com.common.theone.interfaces.common.model.ValidateBean;
import com.ixmebex.pay.MainLooper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertifyFactoryTest {

    private Activity activity;
    /**
     * One callback serves every validateGame call in a test, so its success slot must be cleared
     * before a second wait, or await would return the earlier bean at once.
     */
    private final Certify certify = new Certify();

    @Before
    public void setUp() {
        // Resetting clears what the server remembers, so an identity certified in one test can't
        // answer the other test's first validation.
        StubServer.ensureStarted().reset();
        activity = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void adultIsCertifiedFromWhatIsSubmitted() throws Exception {
        CertifyFactory.getInstance().validateGame(activity, certify);
        CertifyDialogActivity dialog = Robolectric.buildActivity(CertifyDialogActivity.class,
                MainLooper.started(activity, CertifyDialogActivity.class)).setup().get();

        // This number shares the digits idCard("19900307") builds but ends in 4 where the computed
        // check digit is 3. It is expected to be refused with a ThoneTipDialog, leaving the form
        // open and no bean recorded.
        submit(dialog, "张三", "110101199003071234");
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof ThoneTipDialog;
            }
        });
        assertFalse(dialog.isFinishing());
        assertNull(certify.success.get());

        // With a valid check digit the same 1990 birth date counts as an adult: the child flag is
        // false and the form activity finishes.
        submit(dialog, "张三", idCard("19900307"));
        assertFalse(MainLooper.await(certify.success).isChildFlag());
        assertTrue(dialog.isFinishing());

        // the next check answers from what was submitted, with no dialog
        certify.success.set(null);
        CertifyFactory.getInstance().validateGame(activity, certify);
        assertFalse(MainLooper.await(certify.success).isChildFlag());
        // No activity is started by the second call, which is how the test shows no form was shown
        // again.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void minorPlaysOnlyTheTimeLeftAndIsBlockedOtherwise() throws Exception {
        // Unlike the adult test this uses the three-argument validateGame with true. The test then
        // expects a countdown screen and an alarm to follow a minor's certification.
        CertifyFactory.getInstance().validateGame(activity, certify, true);
        CertifyDialogActivity dialog = Robolectric.buildActivity(CertifyDialogActivity.class,
                MainLooper.started(activity, CertifyDialogActivity.class)).setup().get();
        // A 2015 birth date makes the submitter a minor, so the bean is expected to carry the
        // child flag and more than 10 seconds of remaining time.
        submit(dialog, "李小明", idCard("20150601"));
        ValidateBean minor = MainLooper.await(certify.success);
        assertTrue(minor.isChildFlag());
        assertTrue(minor.getRemainingTime() > 10);

        Intent countdown = shadowOf(dialog).getNextStartedActivity();
        assertEquals(TimeOverDialogActivity.class.getName(), countdown.getComponent().getClassName());
        assertTrue(countdown.getBooleanExtra("can_play", false));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // Remaining time is in seconds. The alarm must fire no later than that from now and at
        // most 60 seconds sooner: with 3600 left, the gap must lie in (3540000, 3600000] ms.
        long left = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(left > (minor.getRemainingTime() - 60) * 1000L && left <= minor.getRemainingTime() * 1000L);
        // The countdown started now carries can_play true, while the alarm's saved intent must
        // carry false. The default of true makes a missing extra fail the check.
        assertFalse(shadowOf(alarm.operation).getSavedIntent().getBooleanExtra("can_play", true));

        // a plain login of the same minor is refused
        CertifyFactory.getInstance().validateGame(activity, new Certify());
        // The test relies on MainLooper.started finding CantPlayDialogActivity, so a fresh Certify
        // for the same minor must go straight to the refusal screen.
        MainLooper.started(activity, CantPlayDialogActivity.class);
    }

    /**
     * Fills both fields and clicks submit; the outcome arrives asynchronously, so callers wait on
     * MainLooper afterwards.
     */
    private static void submit(CertifyDialogActivity dialog, String name, String idCard) {
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_idcard)).setText(idCard);
        dialog.findViewById(R.id.tv_submit).performClick();
    }

    /** A resident ID number with the given birth date (yyyyMMdd) and its check digit. */
    private static String idCard(String birth) {
        // The body is 17 digits: area prefix, birth date, sequence "123". The weighted sum mod 11
        // indexes the check characters. For "19900307" the sum is 174, 174 % 11 = 9, and index 9
        // is '3', giving "110101199003071233".
        String body = "110101" + birth + "123";
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }

    /**
     * Keeps only the latest bean; onAppClose does nothing, so these tests can't observe it.
     */
    private static class Certify implements CertifyCallBack {
        final AtomicReference<ValidateBean> success = new AtomicReference<>();

        @Override
        public void onSuccess(ValidateBean validateBean) {
            success.set(validateBean);
        }

        @Override
        public void onAppClose() {
        }
    }
}
