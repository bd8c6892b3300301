/*
 * Robolectric tests of the privacy dialog from PrivateFactory and of the storage-permission memo
 * in PermissionUtils. The first test drives ComPrivateDialog and its ConfirmDialog through the
 * support FragmentManager, finding each by tag after pending transactions run. It then checks the
 * listener's answers and the "hidePrivateDialog" preference. The second recreates the host
 * activity and checks that a restored dialog is removed. The third clicks the shelf's import
 * twice, reading the memo and the latest toast after each click.
 */
package com.common.theone.privacy;

import android.Manifest;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.widget.TextView;

import com.common.theone.R;
import com.common.theone.utils.data.PreferencesUtils;
import com.cynetro.xsdqfree.activitys.StartedApp;
import com.cynetro.xsdqfree.fragments.bookShelf.CaseNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivateFactoryAndPermissionUtilsTest {

    @Test
    public void refuseIsReportedAgreeIsStoredAndNotAskedAgain() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // Collects each listener callback in call order, so the last assertion checks both which
        // answers arrived and how many.
        final List<String> answers = new ArrayList<>();
        ComPrivateDialog.OnClickListener listener = new ComPrivateDialog.OnClickListener() {
            @Override
            public void onCancel() {
                answers.add("cancel");
            }

            @Override
            public void onSubmit() {
                answers.add("submit");
            }
        };
        // The factory is a singleton set up by chained setters. With the second confirmation on,
        // the first refusal is followed by a ConfirmDialog, which the lookup by tag below expects.
        PrivateFactory factory = PrivateFactory.getInstance().setPrivateUrl("http://h/privacy.html").setSecondConfirm(true);

        // refuse, then refuse again in the second confirmation
        factory.showDialog(host.getSupportFragmentManager(), listener);
        // showDialog commits a fragment transaction, and findFragmentByTag returns the dialog only
        // after pending transactions are executed.
        host.getSupportFragmentManager().executePendingTransactions();
        ComPrivateDialog dialog = (ComPrivateDialog) host.getSupportFragmentManager().findFragmentByTag("privateDialog");
        TextView content = dialog.getView().findViewById(R.id.tv_content);
        // Finds where the link text starts in the content, so the PrivateClickSpan covering its
        // first character can be clicked as a tap would.
        int at = content.getText().toString().indexOf("《隐私政策》");
        ((Spanned) content.getText()).getSpans(at, at + 1, PrivateClickSpan.class)[0].onClick(content);
        // The span starts an activity that carries the configured privacy URL in its "url" extra.
        assertEquals("http://h/privacy.html", shadowOf(host).getNextStartedActivity().getStringExtra("url"));
        dialog.getView().findViewById(R.id.tv_cancel).performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        ((ConfirmDialog) host.getSupportFragmentManager().findFragmentByTag("ConfirmDialog")).getView().findViewById(R.id.tv_cancel).performClick();
        // Both refusals leave the preference unset, and they add a single "cancel" to the answers.
        assertNull(PreferencesUtils.getString("hidePrivateDialog"));

        // agree: stored, and the next start does not ask again
        factory.showDialog(host.getSupportFragmentManager(), listener);
        host.getSupportFragmentManager().executePendingTransactions();
        ((ComPrivateDialog) host.getSupportFragmentManager().findFragmentByTag("privateDialog")).getView().findViewById(R.id.tv_sure).performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        // With agreement stored, this call shows no dialog but still reports onSubmit, which gives
        // the third answer.
        factory.showDialog(host.getSupportFragmentManager(), listener);
        host.getSupportFragmentManager().executePendingTransactions();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("privateDialog"));
        // Trace: the double refusal gives "cancel", the tv_sure click gives "submit", and the
        // skipped third showing gives another "submit".
        assertEquals("[cancel, submit, submit]", answers.toString());
    }

    /** A dialog restored after a rotation has lost its listener, so it is closed, not left with dead buttons. */
    @Test
    public void aDialogRestoredAfterRotationIsClosed() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The dialog is shown with a null listener. After recreate the manager restores the
        // fragment, and the test expects it to be gone.
        PrivateFactory.getInstance().showDialog(host.get().getSupportFragmentManager(), null);
        host.get().getSupportFragmentManager().executePendingTransactions();
        host.recreate();
        host.get().getSupportFragmentManager().executePendingTransactions();
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("privateDialog"));
    }

    /** The shelf's import asks for storage once; after that it only points to the settings. */
    @Test
    public void memoRecordsTheAskedPermission() throws Exception {
        StartedApp.afterSplash();
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CaseNewFragment.newInstance()).commitNow();
        // Storage has not been asked for yet, so the first import click is the one that asks.
        assertFalse(PermissionUtils.isApply(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        host.findViewById(com.cynetro.xsdqfree.R.id.rl_import).performClick();
        assertTrue(PermissionUtils.isApply(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The first click shows no toast. Only the second click, with the memo set, shows the
        // settings hint.
        assertNull(ShadowToast.getTextOfLatestToast());
        host.findViewById(com.cynetro.xsdqfree.R.id.rl_import).performClick();
        assertEquals("请先在系统设置里打开存储权限", ShadowToast.getTextOfLatestToast());
    }
}
