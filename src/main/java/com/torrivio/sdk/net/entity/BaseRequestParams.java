/*
 * Builds the common request fields. The constructor runs init, which sets a fixed SDK version
 * string. init then derives the user-group flag from the user's creation-day count and the
 * launch-user flag from a marketing setting.
 */
package com.torrivio.sdk.net.entity;

import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.utils.ConfigUtils;
import com.torrivio.sdk.utils.LogUtils;

public class BaseRequestParams {
    // SDK版本号
    private String sdkVersion;
    // 用户分组标记，1-初始分组，2-新用户，3-老用户
    private int effUserGroup = 1;
    // 营销用户标记，1-初始，2-营销用户，3-非营销用户
    private int effLaunchUser = 1;

    public BaseRequestParams() {
        init();
    }

    public int getEffLaunchUser() {
        return effLaunchUser;
    }

    public int getEffUserGroup() {
        return effUserGroup;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }


    public void init() {
        try {
            setSdkVersion("3.3.6-beta");
            //用户创建天数为0视为新用户
            boolean newUserFlag = false;
            try {
                // A creation-day count of 0 gives group 2, while any other count or null gives
                // group 3. If the lookup throws, init returns here, which leaves sdkVersion set
                // but both flags at their initial 1.
                newUserFlag = ConfigUtils.getUserCreateDays() != null && ConfigUtils.getUserCreateDays() == 0;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // getUserCreateDays is called again here only for the log text.
            LogUtils.showLogE("newUserFlag", newUserFlag + "  " + ConfigUtils.getUserCreateDays());
            setEffUserGroup(newUserFlag ? 2 : 3);
            // The setting defaults to false, so an absent setting yields 3 for effLaunchUser.
            boolean marketingUserFlag = AdConfigs.getInstance().isAdConfigsDisplay("marketingUserFlag", false);
            setEffLaunchUser(marketingUserFlag ? 2 : 3);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public void setEffLaunchUser(int effLaunchUser) {
        this.effLaunchUser = effLaunchUser;
    }

    public void setEffUserGroup(int effUserGroup) {
        this.effUserGroup = effUserGroup;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    @Override
    public String toString() {
        return "BaseRequestParams{" +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", effUserGroup='" + effUserGroup + '\'' +
                ", effLaunchUser='" + effLaunchUser + '\'' +
                '}';
    }
}
