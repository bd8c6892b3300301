/*
 * Checks three Mine screens, each built directly after StartedApp.afterSplash. An empty feedback
 * submit only shows a toast, while a filled one finishes the activity and must leave a
 * "suggestion" event carrying the typed text on the server. The agreement screen is checked twice:
 * once with the intent the about page starts, and once with no intent, where it loads the user
 * agreement URL from PreAdConfigs. Account cancellation is checked only through local preferences
 * and the activity finishing.
 */
package com.cynetro.xsdqfree.activitys;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.common.theone.interfaces.common.admodel.PreAdConfigs;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.mine.LogoutTipsActivity;
import com.cynetro.xsdqfree.util.StringUtil;
import com.ixmebex.pay.MainLooper;
import com.talnodex.common.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pages of Mine: feedback reaches the server, about and the agreement pages show their
 * documents, and cancelling the account clears the login on this device.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {

    /**
     * Shared across test classes; setUp resets it so storedEvents holds only this test's events.
     */
    private final StubServer server = StubServer.ensureStarted();

    @Before
    public void setUp() throws Exception {
        server.reset();
        StartedApp.afterSplash();
    }

    @Test
    public void feedbackIsSentOnlyWithContent() throws Exception {
        final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.tv_submit).performClick();
        // An empty submit is rejected locally with a toast, so no event reaches the server for it.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("书架无法刷新");
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13800000000");
        feedback.findViewById(R.id.tv_submit).performClick();
        // The activity finishes only after a successful submit, so waiting on isFinishing makes
        // sure the server has the event before its events are read.
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feedback.isFinishing();
            }
        });
        // Results are ORed over all stored events, so their order and any unrelated events don't
        // matter; one suggestion whose ext contains the typed text is enough.
        boolean stored = false;
        for (Map<String, Object> event : server.storedEvents()) {
            stored |= "suggestion".equals(event.get("event")) && event.get("ext").toString().contains("书架无法刷新");
        }
        assertTrue(stored);
    }

    @Test
    public void aboutAndAgreementPages() {
        AboutOurActivity about = Robolectric.buildActivity(AboutOurActivity.class).setup().get();
        // Compared literally, so a change to the app's version name fails this assert.
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.relative_mine_private).performClick();
        Intent toPrivacy = shadowOf(about).getNextStartedActivity();
        Activity privacy = Robolectric.buildActivity(AgreementHtmlActivity.class, toPrivacy).setup().get();
        // The privacy URL comes from the config that afterSplash loaded, not from a fixed string,
        // so only its path is pinned and the host follows whatever the server returns.
        String privacyUrl = PreAdConfigs.getInstance().getValue("private_url", "");
        assertTrue(privacyUrl.endsWith("static/h5/privacy.html"));
        assertEquals(privacyUrl, shadowOf((WebView) privacy.findViewById(R.id.webview_layout)).getLastLoadedUrl());

        // Built without an intent, the screen must fall back to the user agreement URL.
        Activity noUrl = Robolectric.buildActivity(AgreementHtmlActivity.class).setup().get();
        assertEquals(PreAdConfigs.getInstance().getValue("user_agreement_url", ""),
                shadowOf((WebView) noUrl.findViewById(R.id.webview_layout)).getLastLoadedUrl());
    }

    @Test
    public void cancellingTheAccountClearsTheLogin() {
        // Seeds a stored login so the cancellation has something to clear.
        PreferencesUtils.setUserId("100001");
        PreferencesUtils.setAccessToken("at1");
        Activity tips = Robolectric.buildActivity(LogoutTipsActivity.class).setup().get();
        tips.findViewById(R.id.tv_sure).performClick();
        assertTrue(PreferencesUtils.getUserId().isEmpty());
        assertTrue(PreferencesUtils.getAccessToken().isEmpty());
        // After cancelling, StringUtil.getLogoutAccount must read true.
        assertTrue(StringUtil.getLogoutAccount());
        assertTrue(tips.isFinishing());
    }
}
