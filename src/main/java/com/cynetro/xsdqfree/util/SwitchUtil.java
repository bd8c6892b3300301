/*
 * Every public method is a one-line read through three private helpers, so each call asks
 * AdConfigs or AdInfoVos afresh and nothing is cached here. Switches that also carry an ad type
 * come in pairs reading the same zone key, so one remote entry decides both whether the feature
 * shows and which ad type it uses.
 */
package com.cynetro.xsdqfree.util;

import android.content.Context;

import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.interfaces.common.admodel.AdInfoVos;

/**
 * Feature and ad switches from the remote config: each switch is the display flag of an AdConfigs
 * zone, and the matching ad type is that zone's adType (see AdTypes). Reading-page ad positions
 * come from AdInfoVos.
 */
public class SwitchUtil {

    /**
     * True when the remote config marks the zone for display; for an unknown zone the answer is
     * whatever isAdConfigsDisplay returns.
     */
    private static boolean isShow(String zone) {
        return AdConfigs.getInstance().isAdConfigsDisplay(zone);
    }

    private static int getType(String zone) {
        return AdConfigs.getInstance().getAdConfigsType(zone);
    }

    /**
     * def is handed to getAdInfoValue as the fallback; the returned text must parse as a decimal
     * int or Integer.parseInt throws NumberFormatException, e.g. "3" gives 3 but "3.0" throws.
     */
    private static int getInfo(String key, String def) {
        return Integer.parseInt(AdInfoVos.getInstance().getAdInfoValue(key, def));
    }

    public static boolean isShowSplashAd(Context context) {
        return isShow("show_splash_ad");
    }

    public static boolean isPreLoadAd() {
        return isShow("pre_load_ad");
    }

    public static boolean isShowReward() {
        return isShow("show_reward");
    }

    public static boolean isShowMainUpdate() {
        return isShow("show_main_update");
    }

    public static boolean isShowExitInsertAd() {
        return isShow("show_exit_insert_ad");
    }

    public static boolean isShowQuitAppAd() {
        return isShow("show_quit_app_ad");
    }

    /**
     * Reads the same zone as isShowQuitAppAd; reading the type does not check whether that zone's
     * switch is on.
     */
    public static int getShowQuitAppAdType() {
        return getType("show_quit_app_ad");
    }

    public static boolean isShowMainInsertAd() {
        return isShow("show_main_insert_ad");
    }

    public static boolean isShowLoginBeforePay() {
        return isShow("show_login_before_pay");
    }

    public static boolean isClickNativeAdShowVideo() {
        return isShow("click_native_ad_show_video");
    }

    public static int getNativeAdType(boolean isiPhone11) {
        // The flag only chooses between the zone keys "iphone11_native_ad" and "native_ad";
        // neither has an isShow partner here.
        return getType(isiPhone11 ? "iphone11_native_ad" : "native_ad");
    }

    public static boolean isShowRedPacketLookVideo() {
        return isShow("show_red_packet_look_video");
    }

    public static boolean isDialogDismissShowAd() {
        return isShow("dialog_dismiss_show_ad");
    }

    public static boolean isShowRedPacketGetReward() {
        return isShow("show_red_packet_get_reward");
    }

    public static boolean isShowTaskDialogAd() {
        return isShow("show_task_dialog_ad");
    }

    /**
     * Paired with isShowTaskDialogAd through the zone "show_task_dialog_ad".
     */
    public static int getShowTaskDialogAdType() {
        return getType("show_task_dialog_ad");
    }

    /**
     * The only type reader without an isShow partner in this class; its zone is
     * "red_packet_dialog".
     */
    public static int getRedPacketDialogType() {
        return getType("red_packet_dialog");
    }

    public static boolean isShowFinishDetail() {
        return isShow("show_finish_detail");
    }

    /**
     * Paired with isShowFinishDetail; both read "show_finish_detail".
     */
    public static int getShowFinishDetailType() {
        return getType("show_finish_detail");
    }

    public static boolean isShowRedPacket() {
        return isShow("show_red_packet");
    }

    public static boolean isShowReadContentAd() {
        return isShow("show_read_content_ad");
    }

    public static boolean isShowHtmlVideo() {
        return isShow("show_html_video");
    }

    public static int getShowHtmlVideoType() {
        return getType("show_html_video");
    }

    public static boolean isShowReadBottomVideoAd() {
        return isShow("show_read_bottom_video_ad");
    }

    /**
     * The name differs from the zone: this reads the type of "show_read_bottom_video_ad", the zone
     * of isShowReadBottomVideoAd.
     */
    public static int getReadBottomVideoType() {
        return getType("show_read_bottom_video_ad");
    }

    public static boolean isShowBookDetailAd() {
        return isShow("show_book_detail_ad");
    }

    public static int getBookDetailAdType() {
        return getType("show_book_detail_ad");
    }

    public static boolean isShowReadCenterVideoAd() {
        return isShow("show_read_center_video_ad");
    }

    /**
     * Shares "show_read_center_video_ad" with isShowReadCenterVideoAd.
     */
    public static int getReadCenterVideoType() {
        return getType("show_read_center_video_ad");
    }

    public static boolean isShowUnLockVideoAd() {
        return isShow("show_unlock_video_ad");
    }

    public static boolean isShowMineButton() {
        return isShow("show_mine_button");
    }

    public static boolean isShowGender() {
        return isShow("show_gender");
    }

    public static boolean isShowVipView() {
        return isShow("show_vip_view");
    }

    public static boolean isShowBookCaseAd() {
        return isShow("show_book_case_ad");
    }

    public static boolean isShowBookStoreListAd() {
        return isShow("show_book_store_list_ad");
    }

    /**
     * Shares "show_book_store_list_ad" with isShowBookStoreListAd.
     */
    public static int getBookStoreListType() {
        return getType("show_book_store_list_ad");
    }

    public static boolean isShowReadPicAd() {
        return isShow("show_read_pic_ad");
    }

    public static boolean isShowReadImplantAd() {
        return isShow("show_read_implant_ad");
    }

    /**
     * 阅读页插页广告：从第几章开始
     */
    public static int getReadImplantStartPos() {
        // Falls back to "3" through getInfo; a non-numeric remote value throws rather than using
        // the fallback.
        return getInfo("read_implant_start_chapter", "3");
    }

    /**
     * 阅读页插页广告：章内从第几页开始
     */
    public static int getReadImplantStartPage() {
        // Fallback "2"; like the other position readers, the value is parsed again on every call.
        return getInfo("read_implant_start_page", "2");
    }

    /**
     * 阅读页插页广告：间隔页数
     */
    public static int getReadImplantInterValPage() {
        // Fallback "3"; the number is returned as parsed, with no range check here.
        return getInfo("read_implant_interval_page", "3");
    }
}
