/*
 * Reads the stored phone-number lookup result from the shared preferences and parses it with Gson
 * into PhoneInfo.
 */
package com.ixmebex.pay.utils;

import android.text.TextUtils;

import com.common.theone.utils.data.PreferencesUtils;
import com.google.gson.Gson;
import com.ixmebex.pay.entity.PhoneInfo;

/**
 * 支付SDK本地存储
 */
public class SpUtils {

    private static final String KEY_PHONE_INFO = "pay_phone_info";

    /**
     * 取号结果（JSON），没有时返回 null
     */
    public static PhoneInfo getPhoneInfo() {
        String json = PreferencesUtils.getString(KEY_PHONE_INFO);
        // Empty and missing values both return null; malformed JSON is not caught and throws from
        // Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, PhoneInfo.class);
    }
}
