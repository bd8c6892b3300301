/*
 * Checks HttpDataManager's book search and third-party login against the StubServer. The server
 * starts once for the class, and PreferencesUtils and CommonLib are initialised before every test.
 * Search is checked for paging and category filtering. Login stores the returned uid and token in
 * preferences, and getUserInfo must then return that token and the gender.
 */
package com.talnodex.common.https;

import android.app.Application;

import com.common.theone.utils.ConfigUtils;
import com.talnodex.common.CommonLib;
import com.talnodex.common.bean.IMEIBean;
import com.talnodex.common.bean.ChannelDetailBean;
import com.talnodex.common.entity.bean.UserInfoNewBean;
import com.talnodex.common.util.ConstantsLib;
import com.talnodex.common.util.PreferencesUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The novel server calls of the book and account jobs, through HttpDataManager against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpDataManagerTest {

    private final HttpDataManager http = HttpDataManager.getInstance();

    @BeforeClass
    public static void startServer() {
        // Started once for the class; neither test resets it, so the login's account stays on the
        // server for the rest of the run.
        StubServer.ensureStarted();
    }

    @Before
    public void setUp() {
        // The set-up App.onCreate does at start.
        Application app = RuntimeEnvironment.getApplication();
        // Runs before every test, so each test starts from an initialised library and preferences
        // whatever the previous one did.
        PreferencesUtils.init(app);
        CommonLib.init(app, ConfigUtils.getVestId(), ConfigUtils.getBaseUrl(), ConfigUtils.getBaseUrl());
    }

    /**
     * Only category, page and page size vary between calls; the other arguments stay fixed, so
     * results differ only by these three.
     */
    private List<ChannelDetailBean.DataBean.ListBean> search(String categoryId, int page, int size) {
        return http.getSearchBook(categoryId, null, null, page, size, "", null, "3").toBlocking().single()
                .getData().getList();
    }

    @Test
    public void searchGivesPagesOfTheCategory() {
        List<ChannelDetailBean.DataBean.ListBean> first = search(null, 1, 2);
        List<ChannelDetailBean.DataBean.ListBean> second = search(null, 2, 2);
        assertEquals(2, first.size());
        // Pages count from 1: page 2 of size 2 must begin with a different book than page 1,
        // showing the page number is honoured.
        assertFalse(first.get(0).getBookId().equals(second.get(0).getBookId()));
        String category = first.get(0).getBookTypeId();
        // Filtering by the first book's type id must return only books of that type, each with a
        // non-empty name.
        for (ChannelDetailBean.DataBean.ListBean book : search(category, 1, 15)) {
            assertEquals(category, book.getBookTypeId());
            assertFalse(book.getBookName().isEmpty());
        }
    }

    @Test
    public void logInKeepsTheTokenAndTheUsersGender() {
        // What LoginDialogActivity does with the third-party profile.
        UserInfoBean.UserDataBean user = http.userLogin("Reader", "wx-openid-1", "http://icon", "1",
                ConstantsLib.ProductId, CommonLib.getVestId(), "official", "1", ConstantsLib.phoneType,
                IMEIBean.getInstance().getImei())
                .toBlocking().single().getData();
        // getUserInfo is expected to return this token, so it must be stored before that call.
        PreferencesUtils.setUserId(user.getuId());
        PreferencesUtils.setAccessToken(user.getAccessToken());

        assertFalse(PreferencesUtils.getAccessToken().isEmpty());
        UserInfoNewBean info = http.getUserInfo().toBlocking().single().getData();
        assertEquals(PreferencesUtils.getAccessToken(), info.getToken());
        // Gender must come back as "1", matching the value passed at login.
        assertEquals("1", info.getChannelSex());
    }
}
