/*
 * Exercises the lucky wheel's Retrofit calls end to end, along with the egg and ad page bridges.
 * The draw test reads the wheel config, draws a prize and claims it with the code from the prize's
 * params. It then reads the config again to see the used count and gold move. The bridge test
 * appends every callback to one list and compares it whole, so arguments and order are both
 * checked.
 */
package com.jalvono.extract;

import com.common.theone.utils.ConfigUtils;
import com.jalvono.extract.business.advertis.AdCallBack;
import com.jalvono.extract.business.advertis.AdInterface;
import com.jalvono.extract.entity.IndexRewardBean;
import com.jalvono.extract.entity.ResultEntity;
import com.jalvono.extract.network.turnplate.TurnplateApiRetrofit;
import com.talnodex.common.js.entity.EggTurntable;
import com.talnodex.common.js.entity.EggsInterface;
import com.talnodex.common.util.ConstantsLib;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The talnodex extras: the lucky wheel (config, draw, save) against the stand-in server, and the
 * egg and ad page bridges handing the page's calls on to their callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class TurnplateAndBridgesTest {

    /**
     * A fixed device id, so the configs read before and after the draw describe the same user's
     * counters.
     */
    private static final String UDID = "turnplate-udid";

    /**
     * Blocks on the Observable and returns the data object of the raw response JSON, which holds
     * awardList, usedCount and gold.
     */
    private JSONObject config(TurnplateApiRetrofit api) throws Exception {
        return api.initLottery(ConfigUtils.getVestId(), ConstantsLib.ProductId, "android", ConfigUtils.getChannel(), UDID,
                "", "", ConfigUtils.getVersionCode()).toBlocking().single().getResultJson().getJSONObject("data");
    }

    @Test
    public void drawnPrizeIsSavedToTheUser() throws Exception {
        StubServer.ensureStarted();
        TurnplateApiRetrofit api = TurnplateApiRetrofit.getInstance(ConstantsLib.lotterybaseUrl);
        JSONObject before = config(api);

        ResultEntity<IndexRewardBean> draw = api.getIndexLotteryData(ConfigUtils.getVestId(), ConstantsLib.ProductId,
                "android", ConfigUtils.getChannel(), UDID, ConfigUtils.getVersionCode(), "", "").toBlocking().single();
        assertEquals(0, draw.getCode());
        IndexRewardBean prize = draw.getData();
        // The prize index points into the awardList read before the draw, so the award name must
        // match the slot at that position.
        JSONObject slot = before.getJSONArray("awardList").getJSONObject(prize.getIndex());
        assertEquals(slot.getString("award"), prize.getAward());

        // The claim is made with the code parsed from the prize's params string. The slot's
        // debrisType goes with it, and optString turns a missing key into an empty string.
        String code = new JSONObject(prize.getParams()).getString("code");
        ResultEntity saved = api.getReward(ConfigUtils.getVestId(), ConstantsLib.ProductId, "android",
                ConfigUtils.getChannel(), UDID, "", "", ConfigUtils.getVersionCode(), 1,
                String.valueOf(prize.getAwardType()), slot.optString("debrisType"), code).toBlocking().single();
        assertEquals(0, saved.getCode());

        JSONObject after = config(api);
        // A claimed prize must add one use and the slot's gold: usedCount 2 and gold 500 with a
        // 100-gold slot must become 3 and 600.
        assertEquals(before.getInt("usedCount") + 1, after.getInt("usedCount"));
        assertEquals(before.getLong("gold") + slot.getLong("gold"), after.getLong("gold"));
    }

    @Test
    public void pageCallsReachTheCallbacks() {
        // One list in call order for both bridges, so the final equality checks that each call
        // arrived, that its arguments were unchanged, and the order.
        final List<String> calls = new ArrayList<>();
        EggsInterface eggs = new EggsInterface(RuntimeEnvironment.getApplication(), new EggTurntable() {
            @Override
            public void playAgain(String s) {
                calls.add("playAgain " + s);
            }

            @Override
            public void onEvent(String key, String value) {
                calls.add("onEvent " + key + "=" + value);
            }

            @Override
            public void openDialog(String s) {
                calls.add("openDialog " + s);
            }
        });
        eggs.playAgain("{\"times\":1}");
        eggs.onEvent("egg_hit", "3");
        eggs.openDialog("{\"goldNum\":\"100\"}");
        // Only the presence of a sign= parameter in the common arguments is asserted.
        assertTrue(eggs.getComArgs().contains("sign="));

        // The ad bridge hands type and ad id to its AdCallBack; being called last, its entry must
        // come after the three egg entries.
        new AdInterface(new AdCallBack() {
            @Override
            public void adCallBack(int type, String adId) {
                calls.add("ad " + type + " " + adId);
            }
        }).showAdVideo(2, "reward_video");

        assertEquals(Arrays.asList("playAgain {\"times\":1}", "onEvent egg_hit=3", "openDialog {\"goldNum\":\"100\"}",
                "ad 2 reward_video"), calls);
    }
}
