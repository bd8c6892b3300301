/*
 * Drives the UpdateApkFactory singleton against the stub server. requestData reports success when
 * the server's version is newer than the installed one, and it caches the model and the URL, which
 * update then offers through the update dialog screen. When the installed version catches up, the
 * same call reports an error and clears the cached state, so the singleton's answers depend on the
 * last request.
 */
package com.common.theone.interfaces.common.factory;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.common.theone.R;
import com.common.theone.interfaces.common.model.VersionUpdateModel;
import com.ixmebex.pay.MainLooper;
import com.ixmebex.update.UpdateDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateApkFactoryTest {

    @Test
    public void newerServerVersionIsFoundAndOffered() throws Exception {
        StubServer.ensureStarted();
        assertTrue(requestUpdate());
        VersionUpdateModel model = UpdateApkFactory.getInstance().getVersionUpdateModel();
        assertEquals(2, model.getCurrentVersion());
        assertTrue(UpdateApkFactory.getInstance().getUpdateUrl().endsWith("static/app-release.apk"));

        final Activity activity = Robolectric.setupActivity(Activity.class);
        // The dialog screen may start only after queued work has run, so the loop waits for the
        // start before the intent is read.
        UpdateApkFactory.getInstance().update(activity, null);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(activity).getNextStartedActivity();
        UpdateDialogActivity dialog = Robolectric.buildActivity(UpdateDialogActivity.class, intent).setup().get();
        // Confirming starts an intent whose data is exactly the update URL held in the model.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals(model.getUpdateUrl(), shadowOf(dialog).getNextStartedActivity().getData().toString());
    }

    @Test
    public void updatingToTheServerVersionClearsTheCachedUpdate() throws Exception {
        StubServer.ensureStarted();
        assertTrue(requestUpdate());
        assertTrue(UpdateApkFactory.getInstance().hasVersionUpdate());

        // the user installs the offered version
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's package info is changed in place, so the factory sees version 2 as
        // installed on its next request.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        assertFalse(requestUpdate());
        assertFalse(UpdateApkFactory.getInstance().hasVersionUpdate());
        assertEquals("", UpdateApkFactory.getInstance().getUpdateUrl());
    }

    /**
     * Turns the two-method callback into one value, true on onSuccess (an update exists) and false
     * on onError, and waits for it with MainLooper.await.
     */
    private static Boolean requestUpdate() throws Exception {
        final AtomicReference<Boolean> found = new AtomicReference<>();
        UpdateApkFactory.getInstance().requestData(new FactoryCallBack() {
            @Override
            public void onSuccess() {
                found.set(true);
            }

            @Override
            public void onError() {
                found.set(false);
            }
        });
        return MainLooper.await(found);
    }
}
