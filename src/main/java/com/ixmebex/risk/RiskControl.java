/*
 * Runs the device checks synchronously on the caller's thread. The blacklisted-accessibility check
 * reports at most once, and so does the ADB check. onFinish then follows with "1" if either fired
 * and "0" otherwise.
 */
package com.ixmebex.risk;

import android.content.Context;

import com.common.theone.model.AppInfoModel;
import com.common.theone.utils.device.DDMHSystemUtil;

import java.util.List;

/**
 * 设备风控检测：开启了配置黑名单（推荐位 blackPac）中的无障碍服务，或开启了 USB 调试 / 开发者选项
 */
public class RiskControl {

    /**
     * 风险类型：黑名单无障碍服务，等级取推荐位 blackMd5 的 param1
     */
    public static final int RISK_ACCESSIBILITY = 1;
    /**
     * 风险类型：USB 调试或开发者选项
     */
    public static final int RISK_ADB = 2;

    /**
     * 每次调用检测一次，发现的风险逐个回调 onRisk，最后回调 onFinish
     */
    public static void timingCheck(Context context, RiskCallback callback) {
        boolean risk = false;
        // A null blacklist skips the accessibility check entirely.
        List<String> blackPacks = DDMHSystemUtil.getAccessPack();
        if (blackPacks != null) {
            for (AppInfoModel app : DDMHSystemUtil.getNewAccessibilityList()) {
                if (blackPacks.contains(app.getPackageName())) {
                    risk = true;
                    callback.onRisk(RISK_ACCESSIBILITY, DDMHSystemUtil.getAccessType());
                    // Stops at the first blacklisted service, so several matches still give a
                    // single onRisk.
                    break;
                }
            }
        }
        if (DDMHSystemUtil.enableAdb(context)) {
            risk = true;
            // The ADB risk is reported with level 1 every time.
            callback.onRisk(RISK_ADB, 1);
        }
        callback.onFinish(risk ? "1" : "0");
    }
}
