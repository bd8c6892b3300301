/*
 * Static helpers that read values from the ad config singletons by key, plus a preference that
 * remembers, in epoch seconds, when the search unlock video was last watched.
 */
package com.cynetro.xsdqfree.util;

import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.interfaces.common.admodel.AdInfoVos;
import com.talnodex.common.util.PreferencesUtils;

/**
 * Ad and page settings from the remote config, and the once-a-day search unlock video.
 */
public class AdInfoUtils {

    /**
     * Preference key for that time; an unset value reads as 0.
     */
    private static final String SEARCH_LOCK_VIDEO_TIME = "searchLockVideoTime";

    /**
     * 搜索前是否要看解锁视频：开关打开且今天还没看过
     */
    public static boolean isShowSearchLockVideoAd() {
        long last = PreferencesUtils.getLong(SEARCH_LOCK_VIDEO_TIME, 0);
        // True only when SwitchUtil.isShowUnLockVideoAd is true and FormatTime.isNewSameData is
        // false for the stored seconds and the current seconds.
        return SwitchUtil.isShowUnLockVideoAd() && !FormatTime.isNewSameData(last, System.currentTimeMillis() / 1000);
    }

    public static void updateSearchLockVideoAdTime() {
        // Stored in seconds, the unit the check above compares in.
        PreferencesUtils.putLong(SEARCH_LOCK_VIDEO_TIME, System.currentTimeMillis() / 1000);
    }

    /**
     * 任务中心页面地址
     */
    public static String taskUrl() {
        return AdConfigRecommends.getInstance().getRecommendModel("task_center_url").getUrl();
    }

    /**
     * 转盘抽奖页面地址
     */
    public static String iPhone11Url() {
        return AdConfigRecommends.getInstance().getRecommendModel("iPhone11_url").getUrl();
    }

    /**
     * 任务视频的广告类型，type：0 看视频，1 红包翻倍，2 奖励翻倍
     */
    public static int getTaskVideoType(int type) {
        // Type 1 reads key task_reward_video_1; getTaskCSJRewardVideo reads the same key from
        // AdInfoVos.
        return AdConfigs.getInstance().getAdConfigsType("task_reward_video_" + type);
    }

    /**
     * 任务视频的激励视频广告位
     */
    public static String getTaskCSJRewardVideo(int type) {
        return AdInfoVos.getInstance().getAdInfoValue("task_reward_video_" + type);
    }
}
