package com.cynetro.xsdqfree.activitys;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.view.View;

import com.common.theone.interfaces.common.model.VersionUpdateModel;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.fragments.MineFragment;
import com.cynetro.xsdqfree.fragments.bookShelf.CaseNewFragment;
import com.cynetro.xsdqfree.view.QuitAppDialog;
import com.google.gson.Gson;
import com.ixmebex.pay.MainLooper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Main screen (J3), leaving (J4) and the update prompt (J5), with the remote config of the start.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        StartedApp.afterSplash();
    }

    private static boolean shown(MainActivity main, int tabId) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tabId));
        return f != null && f.isAdded() && !f.isHidden();
    }

    @Test
    public void tabsSwitchAndCheckPositionPicksTab() throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication(), true, false)).setup();
        MainActivity main = controller.get();
        MainLooper.advance(100);
        assertTrue(shown(main, R.id.frame_main_book));

        StartedApp.click(main.findViewById(R.id.frame_main_case));
        MainLooper.advance(100);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.frame_main_case)) instanceof CaseNewFragment);
        assertTrue(shown(main, R.id.frame_main_case));
        assertFalse(shown(main, R.id.frame_main_book));

        // another screen asks for a tab: the running main screen gets the intent
        controller.newIntent(new Intent(main, MainActivity.class).putExtra(MainActivity.checkPosition, 4));
        MainLooper.advance(100);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.frame_main_mine)) instanceof MineFragment);
        assertTrue(shown(main, R.id.frame_main_mine));
        controller.newIntent(new Intent(main, MainActivity.class).putExtra(MainActivity.checkPosition, 0));
        MainLooper.advance(100);
        assertTrue(shown(main, R.id.frame_main_case));
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit instanceof QuitAppDialog);
        quit.findViewById(R.id.tv_sure).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updatePromptFromServerBlocksWhenForced() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.TextView) dialog.findViewById(R.id.tv_dialog_version_contents)).getText().toString().contains("修复已知问题"));
        // optional: it can be closed, and the daily reward pop-up follows
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_dialog_cancel).getVisibility());
        dialog.findViewById(R.id.btn_dialog_cancel).performClick();
        assertEquals(HomeRewardDialogActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // forced: no way out but the update
        VersionUpdateModel forced = new Gson().fromJson("{\"forcedUpdate\":true,\"message\":\"m\",\"updateUrl\":\""
                + StubServer.ensureStarted().baseUrl() + "static/app-release.apk\"}", VersionUpdateModel.class);
        Method update = MainActivity.class.getDeclaredMethod("update", VersionUpdateModel.class);
        update.setAccessible(true);
        update.invoke(main, forced);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_dialog_cancel).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.btn_dialog_update).performClick();
        Intent toUpdate = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), toUpdate.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // the update screen downloads the package and hands it to the installer
        final UpdateActivity updating = Robolectric.buildActivity(UpdateActivity.class, toUpdate).setup().get();
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(updating).peekNextStartedActivity() != null;
            }
        });
        Intent install = shadowOf(updating).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
