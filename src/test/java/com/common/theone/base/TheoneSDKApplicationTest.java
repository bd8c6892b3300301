/*
 * Runs the two SDK start phases in order against the local stub server and checks what each leaves
 * in the config readers. Pre-init fills the pre-ad config. Init then fills the user token, the
 * create days, the ad switches, the ad info values and the recommend settings. Both phases report
 * through InitCallback, and the test waits for each callback before it reads the shared
 * singletons.
 */
package com.common.theone.base;

import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.interfaces.common.admodel.AdInfoVos;
import com.common.theone.interfaces.common.admodel.PreAdConfigs;
import com.common.theone.utils.ConfigUtils;
import com.ixmebex.pay.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TheoneSDKApplicationTest {

    @Test
    public void preInitAndInitFillTheConfigReaders() throws Exception {
        // Both phases send requests to the stub server, so it must be running before preInitSdk is
        // called.
        StubServer.ensureStarted();
        final AtomicReference<Boolean> pre = new AtomicReference<>();
        TheoneSDKApplication.preInitSdk(RuntimeEnvironment.getApplication(), new InitCallback() {
            @Override
            public void onFinish(boolean status) {
                pre.set(status);
            }
        });
        // The status the callback reports must be true, and it must arrive before the pre-ad
        // config is read below.
        assertTrue(MainLooper.await(pre));
        assertTrue(PreAdConfigs.getInstance().getValue("private_url", "").endsWith("static/h5/privacy.html"));

        final AtomicReference<Boolean> init = new AtomicReference<>();
        TheoneSDKApplication.initSdk(RuntimeEnvironment.getApplication(), false, new InitCallback() {
            @Override
            public void onFinish(boolean status) {
                init.set(status);
            }
        });
        // signed request, encrypted reply
        assertTrue(MainLooper.await(init));
        assertFalse(ConfigUtils.getUserToken().isEmpty());
        assertEquals(Integer.valueOf(0), ConfigUtils.getUserCreateDays());
        // The one-argument lookup reads a zone's switch. The two-argument form with true gives
        // true for a zone the server never sent, but still returns the server's false for a zone
        // it did send.
        assertTrue(AdConfigs.getInstance().isAdConfigsDisplay("bottom_content"));
        assertFalse(AdConfigs.getInstance().isAdConfigsDisplay("task_iPhone11_lottery", true));
        assertTrue(AdConfigs.getInstance().isAdConfigsDisplay("no_such_zone", true));
        assertEquals(1, AdConfigs.getInstance().getAdConfigsType("SDK_CSJ_RedPacket_Is_Full"));
        assertEquals("4", AdInfoVos.getInstance().getAdInfoValue("read_pic_start_pos", "9"));
        assertEquals(4, AdConfigRecommends.getInstance().getRecommendModel("banner_slide_interval_time").getWeght());
        assertTrue(AdConfigRecommends.getInstance().isRecommendDisplay("gender_select_page"));
        assertFalse(AdConfigRecommends.getInstance().getRecommendModel("no_such_zone").isDisplay());
    }
}
