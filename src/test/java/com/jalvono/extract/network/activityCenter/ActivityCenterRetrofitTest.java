package com.jalvono.extract.network.activityCenter;

import com.common.theone.utils.ConfigUtils;
import com.jalvono.extract.entity.ResultEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The activity centre hands its whole reply on as JSON, which the reward page feeds to H5.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCenterRetrofitTest {

    @Test
    public void loadAllKeepsTheRawJson() throws Exception {
        StubServer.ensureStarted();
        ResultEntity result = ActivityCenterRetrofit.getInstance(ConfigUtils.getBaseUrl())
                .activityLoadAll(ConfigUtils.getVestId(), "product", "android", "official", "udid", "1")
                .toBlocking().single();
        assertEquals(0, result.getCode());
        JSONObject item = result.getResultJson().getJSONObject("data").getJSONArray("activityVoList")
                .getJSONObject(0).getJSONArray("itemVoList").getJSONObject(0);
        assertTrue(item.has("itemCode"));
    }
}
