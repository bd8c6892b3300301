/*
 * Builds the main screen in Robolectric after the start phase has run, and checks tab switching,
 * the ways out, the update prompt and the screen's extras against the stub server and the ad SDK.
 * Remote switches are changed by editing the config the start cached under AD_CONFIG_MODEL, and
 * the edit must happen before the activity is built. Results that arrive later are awaited with
 * MainLooper, either for a fixed time or until a condition holds. Tabs are found by fragment tags
 * equal to the tab view id as a string.
 */
package com.cynetro.xsdqfree.activitys;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.theone.constants.ACacheConstants;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.interfaces.common.model.ConfigListModel;
import com.common.theone.interfaces.common.model.VersionUpdateModel;
import com.common.theone.utils.cache.ACache;
import com.cynetro.xsdqfree.R;
import com.cynetro.xsdqfree.activitys.html.LotteryNewActivity;
import com.cynetro.xsdqfree.fragments.MineFragment;
import com.cynetro.xsdqfree.fragments.bookShelf.CaseNewFragment;
import com.cynetro.xsdqfree.presentation.bookstores.BookstoresFragment;
import com.cynetro.xsdqfree.presentation.bookstoressecond.BookStoresSecondFragment;
import com.cynetro.xsdqfree.presentation.read.LocalReadActivity;
import com.cynetro.xsdqfree.view.QuitAppDialog;
import com.google.gson.Gson;
import com.ixmebex.pay.MainLooper;
import com.talnodex.common.entity.Book;
import com.talnodex.common.https.HttpDataManager;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.TorriVioService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Main screen, leaving and the update prompt, with the remote config of the start.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the state the splash leaves, including
        // the cached config that the switch helpers edit.
        StartedApp.afterSplash();
        TorriVioSDK.init(RuntimeEnvironment.getApplication(), false); // as the splash starts the ad SDK
    }

    /** Sets a switch in the theone config the start cached, as the config centre would send it. */
    private static void setSwitch(String zone, boolean display) {
        // Needs a config cached under AD_CONFIG_MODEL. Every model whose zone matches is changed;
        // with no match, the config is written back unchanged.
        BaseConfigModel config = cachedConfig();
        for (ConfigListModel model : config.getAdConfigs()) {
            if (zone.equals(model.getZone())) {
                model.setDisplay(display);
            }
        }
        // The edited object is written back, so an activity built afterwards finds the new switch
        // in the cache.
        ACache.get(RuntimeEnvironment.getApplication()).put(ACacheConstants.AD_CONFIG_MODEL, config);
    }

    private static BaseConfigModel cachedConfig() {
        return (BaseConfigModel) ACache.get(RuntimeEnvironment.getApplication()).getAsObject(ACacheConstants.AD_CONFIG_MODEL);
    }

    /**
     * True only when a fragment tagged with the tab id exists, is added and is not hidden; a
     * missing tab counts as not shown.
     */
    private static boolean shown(MainActivity main, int tabId) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tabId));
        return f != null && f.isAdded() && !f.isHidden();
    }

    @Test
    public void tabsSwitchAndCheckPositionPicksTab() throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class), 0);
        // singleTask makes later launches reach the running instance through a new intent, which
        // controller.newIntent reproduces below.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication(), true, false)).setup();
        MainActivity main = controller.get();
        // Lets queued work run before the fragments are inspected.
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
        // checkPosition 4 selects the mine tab here, and 0 below selects the case tab.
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
        // On this dialog, tv_sure keeps the screen open and tv_cancel finishes it.
        quit.findViewById(R.id.tv_sure).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updatePromptFromServerBlocksWhenForced() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The prompt comes from the stub server's version reply, so the test waits until a dialog
        // exists.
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
        // Closing the optional prompt leads on to the daily reward screen.
        assertEquals(HomeRewardDialogActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // forced: no way out but the update
        VersionUpdateModel forced = new Gson().fromJson("{\"forcedUpdate\":true,\"message\":\"m\",\"updateUrl\":\""
                + StubServer.ensureStarted().baseUrl() + "static/app-release.apk\"}", VersionUpdateModel.class);
        // update is private, so reflection shows the forced model without a second server reply.
        Method update = MainActivity.class.getDeclaredMethod("update", VersionUpdateModel.class);
        update.setAccessible(true);
        update.invoke(main, forced);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_dialog_cancel).getVisibility());
        // The forced dialog hides cancel and cannot be dismissed by back, which leaves only the
        // update button.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.btn_dialog_update).performClick();
        Intent toUpdate = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), toUpdate.getComponent().getClassName());
        // Starting the update screen also finishes the main screen, so nothing stays behind the
        // forced update.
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
        // The downloaded package is passed on as a VIEW intent with the APK MIME type, which is
        // how it reaches the installer.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    // ------------------------------------------------------------------ main screen extras

    @Test
    public void reTappingTheCurrentTabScrollsItsListToTheTop() throws Exception {
        // a user's taps put the screen in touch mode, where scrolling to the top moves no focus
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final BookstoresFragment store = (BookstoresFragment) main.getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(R.id.frame_main_book));
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<Fragment> pages = store.getChildFragmentManager().getFragments();
                // The list belongs to the store tab's first child page; until that page and its
                // adapter exist, the poll returns false instead of failing.
                RecyclerView rows = pages.isEmpty() ? null : ((BookStoresSecondFragment) pages.get(0)).getRecyclerView();
                // More than three rows are needed so that scrolling to the end moves the first
                // visible row away from 0.
                return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 3;
            }
        });
        RecyclerView rows = ((BookStoresSecondFragment) store.getChildFragmentManager().getFragments().get(0)).getRecyclerView();
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        MainLooper.advance(100);
        LinearLayoutManager rowsLayout = (LinearLayoutManager) rows.getLayoutManager();
        assertTrue(rowsLayout.findFirstVisibleItemPosition() > 0);
        // Tapping the tab that is already selected scrolls its list back to the first row.
        StartedApp.click(main.findViewById(R.id.frame_main_book));
        MainLooper.advance(100);
        assertEquals(0, rowsLayout.findFirstVisibleItemPosition());

        StartedApp.click(main.findViewById(R.id.frame_main_case));
        MainLooper.advance(100);
        final NestedScrollView shelf = main.findViewById(R.id.scroller);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The content must be taller than the viewport by more than 300px, or scrollTo(0,
                // 300) would be clamped and the test would not start from 300.
                return shelf.getChildAt(0).getHeight() > shelf.getHeight() + 300;
            }
        });
        shelf.scrollTo(0, 300);
        StartedApp.click(main.findViewById(R.id.frame_main_case));
        MainLooper.advance(1000);
        shelf.computeScroll(); // the next frame runs the smooth scroll
        assertEquals(0, shelf.getScrollY());
    }

    @Test
    public void recreatedMainScreenKeepsOneFragmentPerTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A tab other than the default is chosen, so the recreated screen has two tab fragments to
        // restore.
        StartedApp.click(controller.get().findViewById(R.id.frame_main_case));
        MainLooper.advance(100);
        controller.recreate(); // e.g. the screen is rotated
        MainLooper.advance(100);
        MainActivity main = controller.get();
        StartedApp.click(main.findViewById(R.id.frame_main_case));
        MainLooper.advance(100);
        // Restored and newly added fragments carry the same tag, so a duplicate would make a count
        // 2, and exactly one fragment may be visible.
        int cases = 0;
        int books = 0;
        int visible = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            cases += String.valueOf(R.id.frame_main_case).equals(f.getTag()) ? 1 : 0;
            books += String.valueOf(R.id.frame_main_book).equals(f.getTag()) ? 1 : 0;
            visible += f.isHidden() ? 0 : 1;
        }
        assertEquals(1, cases);
        assertEquals(1, books);
        assertEquals(1, visible);
        assertTrue(shown(main, R.id.frame_main_case));
    }

    @Test
    public void continueReadingBarOpensTheLastReadChapterAndHides() throws Exception {
        // the log the reader sends on leaving chapter 2 of 长安落雪
        HttpDataManager.getInstance().syncReadLog("10004", "10004", "1000402", "第二章", "2", 0, null, 30L, 0, false)
                .toBlocking().single();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication(), true, false)).setup().get();
        final TextView name = main.findViewById(R.id.tv_book_name);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The bar is filled from the server's read log after the screen starts, so the
                // test waits until the book name appears.
                return name.getText().length() > 0;
            }
        });
        assertEquals("长安落雪", name.getText().toString());
        // The label shows the chapter number "2" from the log, not the title "第二章".
        assertEquals("上次阅读到第2章", ((TextView) main.findViewById(R.id.tv_book_chapter)).getText().toString());
        StartedApp.click(main.findViewById(R.id.tv_read_continue));
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(LocalReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("10004", ((Book) read.getSerializableExtra("book")).getId());
        assertEquals("1000402", read.getStringExtra("chapter_id"));

        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_bottom).getVisibility());
        // Within 10000 ms of advancing, the bar hides itself with no user action.
        MainLooper.advance(10000);
        assertEquals(View.GONE, main.findViewById(R.id.rl_bottom).getVisibility());
    }

    @Test
    public void bookTabShowsTheInterstitialToReturningUsersAndTheRewardPopUp() throws Exception {
        // the config centre counts this user as registered yesterday: the ad server then serves
        // the main interstitial, which it keeps from new users
        BaseConfigModel config = cachedConfig();
        config.setCreateDays(1);
        // The edited config is stored back before the activity is built, so the ad request sees
        // the new value.
        ACache.get(RuntimeEnvironment.getApplication()).put(ACacheConstants.AD_CONFIG_MODEL, config);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewGroup content = main.findViewById(android.R.id.content);
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return content.getChildCount() > 1; // the ad over the screen
            }
        });

        View reward = main.findViewById(R.id.rl_home_reward);
        assertEquals(View.VISIBLE, reward.getVisibility());
        StartedApp.click(reward);
        Intent lottery = shadowOf(main).getNextStartedActivity();
        assertEquals(LotteryNewActivity.class.getName(), lottery.getComponent().getClassName());
        assertTrue(lottery.getStringExtra("url").endsWith("static/h5/lottery.html"));
    }

    // ------------------------------------------------------------------ the other ways out

    @Test
    public void exitInterstitialPlaysThenLeaves() throws Exception {
        setSwitch("show_exit_insert_ad", true);
        // Destroying it means the platform read at the end comes from the ad that this screen
        // loads and shows.
        TorriVioService.interstitialAd("1b92cf3072372374").destroy(); // an earlier screen may have shown it
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        // Finishing follows the ad rather than the back press itself, so the test polls until the
        // screen is finishing.
        MainLooper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.isFinishing();
            }
        });
        // The platform recorded in the ad's show info shows that the ad actually played before the
        // screen finished.
        assertEquals("csjm", TorriVioService.interstitialAd("1b92cf3072372374").getAdShowInfo().getPlatform());
    }

    @Test
    public void withoutExitAdsBackTwiceLeaves() {
        setSwitch("show_quit_app_ad", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        // With this switch off, the QuitAppDialog seen with the default config is not shown, and
        // leaving takes two back presses.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
