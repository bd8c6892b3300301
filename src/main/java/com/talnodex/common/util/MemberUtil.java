/*
 * Keeps the membership flag in PreferencesUtils, defaulting to false, and turns a duration pair
 * into a display label.
 */
package com.talnodex.common.util;

public class MemberUtil {

    public final static String IS_MEMBER = "is_member";

    public static boolean isMember() {
        return PreferencesUtils.getBoolean(IS_MEMBER, false);
    }

    public static void setMember(boolean member) {
        PreferencesUtils.putBoolean(IS_MEMBER, member);
    }

    /*
    如果option_duration为1 会员状态，则option_price为1 1天
            如果option_duration为1 会员状态，则option_price为7 周卡
            如果option_duration为2 会员状态，则option_price为1 月卡
            如果option_duration为2 会员状态，则option_price为3 季卡
    *
    * */

    public static String getMemberType(int durationPrice, int durationType) {
        // Note the parameter order, price first and type second: getMemberType(7, 1) yields 周卡 and
        // getMemberType(3, 2) yields 季卡, while any other pair, such as (7, 2), falls through to an
        // empty string.
        String memberType = "";
        if (durationType == 1 && durationPrice == 1) {
            memberType = "1天";
        } else if (durationType == 1 && durationPrice == 7) {
            memberType = "周卡";
        } else if (durationType == 2 && durationPrice == 1) {
            memberType = "月卡";
        } else if (durationType == 2 && durationPrice == 3) {
            memberType = "季卡";
        }

        return memberType;
    }
}
