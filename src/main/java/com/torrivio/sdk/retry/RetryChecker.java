/*
 * Decides whether a failed ad request should be retried, using per-platform lists of retryable
 * error codes from the config. It allows at most one retry between resets. shouldRetry consults
 * isRetryCode and then a counter that only reset() sets back to zero, so an instance must be reset
 * before each new load cycle to get its retry back.
 */
package com.torrivio.sdk.retry;

import android.text.TextUtils;

import com.torrivio.sdk.data.config.ConfigOperation;
import com.torrivio.sdk.utils.LogUtils;

import java.util.HashMap;

/**
 * 重试错误检测器
 */
public class RetryChecker {
    /**
     * Retries granted since the last reset(); shouldRetry keeps it at 0 or 1.
     */
    private int retryCount;

    /**
     * 判断该错误是否可重试
     *
     * @param platform 广告平台
     * @param code     错误码
     * @return true代表可以重试，false代表不需要重试
     */
    private boolean isRetryCode(String platform, int code) {
        try {
            HashMap<String, String> adRetryConfigs = ConfigOperation.getAdRetryConfigMap();//错误码重试列表
            LogUtils.showLogE("TorriVioSDK", "isRetryAdCode---> adRetryConfigs: " + adRetryConfigs);
            if (adRetryConfigs == null || adRetryConfigs.isEmpty()) {
                return false;
            }
            String retryCodeStr = "";
            // Only these three platforms map to a config key; a key absent from the map yields
            // null, whose split throws, and the catch turns that into false, as it does for a null
            // platform.
            switch (platform) {
                case "csj":
                    retryCodeStr = adRetryConfigs.get("csj_retry_codes");
                    break;
                case "gdt":
                    retryCodeStr = adRetryConfigs.get("gdt_retry_codes");
                    break;
                case "kw":
                    retryCodeStr = adRetryConfigs.get("kw_retry_codes");
                    break;
            }
            String[] retryCodes = retryCodeStr.split(",");
            if (retryCodes == null) {
                return false;
            }
            for (String retryCode : retryCodes) {
                // Codes must match exactly as strings: with "40001,40002", code 40002 matches, but
                // an entry written with a leading space would not.
                if (TextUtils.equals(retryCode, String.valueOf(code))) {//错误码ID列表
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 判断当前错误码是否需要进行重试，1次机会
     */
    public boolean shouldRetry(String platform, int code) {
        if (isRetryCode(platform, code)) {
            //可重试
            if (retryCount == 0) {
                retryCount++;
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 重置当前重试次数
     */
    public void reset() {
        this.retryCount = 0;
    }
}
