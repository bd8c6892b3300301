/*
 * Small text helpers: JSON through Gson, preference-backed ids and flags through PreferencesUtils,
 * serial status labels, count formatting and random ids for imported books.
 */
package com.cynetro.xsdqfree.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talnodex.common.util.PreferencesUtils;

import java.util.Random;
import java.util.UUID;

/**
 * Text helpers of the app screens.
 */
public class StringUtil {

    private static final String USER_TEMP_ID = "userTempId";
    /**
     * Set when the account was cancelled (注销).
     */
    public static final String LOGOUT_ACCOUNT = "logoutAccount";

    public static String toJSon(Object object) {
        return new Gson().toJson(object);
    }

    /**
     * 未登录用户的临时 id，首次取时生成并保存
     */
    public static String getUserTempId() {
        String id = PreferencesUtils.getString(USER_TEMP_ID);
        if (TextUtils.isEmpty(id)) {
            // nextInt(90000000) gives 0 to 89999999, so the id is always eight digits, 10000000 to
            // 99999999; saving it makes later calls return the same value.
            id = String.valueOf(10000000 + new Random().nextInt(90000000));
            PreferencesUtils.putString(USER_TEMP_ID, id);
        }
        return id;
    }

    public static boolean getLogoutAccount() {
        // False until the flag has been stored.
        return PreferencesUtils.getBoolean(LOGOUT_ACCOUNT, false);
    }

    /**
     * 连载状态文字：1/"01" 连载，3/"03" 完结
     */
    public static String getFinishString(Context context, String status) {
        // Any other value, including null or "1", gives 连载.
        return "3".equals(status) || "03".equals(status) ? "完结" : "连载";
    }

    /**
     * 字数显示：一万以上以“万”为单位，如 1234567 为 "123.5万"
     */
    public static String formatDownloads(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Exactly 10000 shows as "1.0万", while 9999 stays "9999".
        return String.format("%.1f万", count / 10000f);
    }

    /**
     * 本地书籍的 id（加 "txt_" 前缀使用）
     */
    public static String getTxtTempId() {
        // A random UUID with its hyphens removed: 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
