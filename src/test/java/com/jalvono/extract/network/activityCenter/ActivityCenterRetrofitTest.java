/*
 * Checks that a day's check-in shows in the check-in record. The record first reports todayChecked
 * false; then attend and receive must both return code 0. Afterwards the record must report
 * todayChecked and one continuous day. Every call passes the same UDID and "1_3", so all of them
 * address one record.
 */
package com.jalvono.extract.network.activityCenter;

import com.common.theone.utils.ConfigUtils;
import com.jalvono.extract.entity.CheckInRecordBean;
import com.jalvono.extract.entity.ResultEntity;
import com.talnodex.common.util.ConstantsLib;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The check-in record, which no screen asks for: a day's check-in (attend, then receive) shows in it.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCenterRetrofitTest {

    /**
     * A device id used only here, so the first read expects no check-in today for it.
     */
    private static final String UDID = "check-in-record-udid";

    /**
     * Asserts code 0 before returning the data object, so a failed request stops the test here
     * rather than at a missing key.
     */
    private JSONObject record(ActivityCenterRetrofit api) throws Exception {
        ResultEntity<CheckInRecordBean> record = api.activityCheckInRecord(ConfigUtils.getVestId(), ConstantsLib.ProductId,
                "android", ConfigUtils.getChannel(), UDID, ConfigUtils.getVersionCode(), "1_3").toBlocking().single();
        assertEquals(0, record.getCode());
        return record.getResultJson().getJSONObject("data");
    }

    @Test
    public void checkInShowsInTheRecord() throws Exception {
        StubServer.ensureStarted();
        ActivityCenterRetrofit api = ActivityCenterRetrofit.getInstance(ConfigUtils.getBaseUrl());
        assertFalse(record(api).getBoolean("todayChecked"));

        assertEquals(0, api.activityAttend(ConfigUtils.getVestId(), ConstantsLib.ProductId, "android",
                ConfigUtils.getChannel(), UDID, ConfigUtils.getVersionCode(), "1_3").toBlocking().single().getCode());
        assertEquals(0, api.activityReceive(ConfigUtils.getVestId(), ConstantsLib.ProductId, "android",
                ConfigUtils.getChannel(), UDID, ConfigUtils.getVersionCode(), "1_3").toBlocking().single().getCode());

        JSONObject after = record(api);
        assertTrue(after.getBoolean("todayChecked"));
        // One continuous day follows from the record starting unchecked for this UDID and a single
        // attend-receive pair.
        assertEquals(1, after.getInt("continuousDays"));
    }
}
