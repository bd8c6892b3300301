/*
 * Central place the SDK reads its identity and settings from. Manifest meta-data comes through
 * getMeta and the app version through DDMHSystemUtil. The user token and session id come from SDK
 * preferences, device identifiers from MachineUtil, and the registration days from the cached
 * config. Every accessor resolves through TheoneSDKApplication.getContext at call time, so nothing
 * is kept here and all of them need onCreate to have run. Meta-data reads never return null: a
 * missing key becomes an empty string, and requests then carry that empty value.
 */
package com.common.theone.utils;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.ACacheConstants;
import com.common.theone.constants.MetaConstants;
import com.common.theone.constants.SPConstants;
import com.common.theone.constants.UserConstants;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.utils.cache.ACache;
import com.common.theone.utils.data.PreferencesUtils;
import com.common.theone.utils.device.DDMHSystemUtil;
import com.common.theone.utils.device.MachineUtil;

/**
 * SDK 配置：manifest meta-data（地址、产品、马甲、渠道、密钥、盐值）、应用版本、用户 token 与设备标识
 */
public class ConfigUtils {

    public static String getBaseUrl() {
        return getMeta(MetaConstants.THEONTHE_BASE_URL);
    }

    public static String getProductId() {
        return getMeta(MetaConstants.THEOTHE_PRODUCT_ID);
    }

    public static String getVestId() {
        return getMeta(MetaConstants.THEOTHE_VEST_ID);
    }

    public static String getChannel() {
        return getMeta(MetaConstants.UMENG_CHANNEL);
    }

    public static String getSecretSalt() {
        return getMeta(MetaConstants.THEOTHE_APP_SECRETSALT);
    }

    /**
     * 平台公钥：请求参数加密
     */
    public static String getPlatformPublicKey() {
        return getMeta(MetaConstants.THEOTHE_PLATFROM_PUBLICKEY);
    }

    /**
     * app 私钥：解密服务端加密返回的数据
     */
    public static String getAppPrivateKey() {
        return getMeta(MetaConstants.THEOTHE_APP_PRIVATEKEY);
    }

    public static String getPhoneType() {
        return UserConstants.PHONE_TYPE;
    }

    public static String getVersionCode() {
        return DDMHSystemUtil.getVersionCode(TheoneSDKApplication.getContext());
    }

    public static String getVersionName() {
        return DDMHSystemUtil.getVersionName(TheoneSDKApplication.getContext());
    }

    /**
     * 公共SDK版本号的数字形式，如 1.7.1.45 为 17145
     */
    public static int getComSDKNumberVersion() {
        // Throws NumberFormatException if the version string ever holds anything besides digits
        // and dots.
        return Integer.parseInt(TheoneSDKApplication.getComSDKVersion().replace(".", ""));
    }

    public static String getUserToken() {
        // Returns an empty string, not null, when no token has been saved yet.
        return PreferencesUtils.getString(UserConstants.USER_TOKEN, "");
    }

    public static void updateUserToken(String token) {
        // Written with commit, so the token is on disk when this returns; initSdk calls it only
        // with a non-empty token.
        PreferencesUtils.putString(UserConstants.USER_TOKEN, token);
    }

    public static String getMd5Udid() {
        return MachineUtil.getMd5Udid();
    }

    public static String getUdid() {
        return MachineUtil.getUserUdidNormal();
    }

    /**
     * 已保存的 udid（不新建）
     */
    public static String getExistUdid() {
        return MachineUtil.getUniqueFromSpAndFile(SPConstants.MIIT_UDID);
    }

    public static String getMiitOaid() {
        // The same stored-value lookup as getExistUdid, under the MIIT_OAID key.
        return MachineUtil.getUniqueFromSpAndFile(SPConstants.MIIT_OAID);
    }

    public static String getAndroidId() {
        return MachineUtil.getAndroidId(TheoneSDKApplication.getContext(), false);
    }

    public static String getTT() {
        return UserConstants.TT;
    }

    public static String getAppSessionId() {
        // Returns an empty string when no session id has been stored.
        return PreferencesUtils.getString(SPConstants.DM_APP_SESSION_ID, "");
    }

    /**
     * 用户注册天数，来自配置中心；尚未拉取配置时为 null
     */
    public static Integer getUserCreateDays() {
        BaseConfigModel configModel = (BaseConfigModel) ACache.get(TheoneSDKApplication.getContext()).getAsObject(ACacheConstants.AD_CONFIG_MODEL);
        // The result is a boxed Integer, so callers must null-check it before unboxing.
        return configModel == null ? null : configModel.getCreateDays();
    }

    /**
     * 读取 meta-data，取不到时为空串
     */
    private static String getMeta(String name) {
        String value = DDMHSystemUtil.getMetaValue(TheoneSDKApplication.getContext(), name);
        return value == null ? "" : value;
    }
}
