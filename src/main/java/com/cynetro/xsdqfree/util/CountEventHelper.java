/*
 * Thin wrappers that send a named event with a text label to MobclickAgent; the named methods fix
 * the event id so callers pass only the label.
 */
package com.cynetro.xsdqfree.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Umeng event counting.
 */
public class CountEventHelper {

    /**
     * countEvent, onEvent and countPrize all make the same call and differ only in name.
     */
    public static void countEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    public static void countPrize(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    /**
     * 底部导航点击
     */
    public static void countMainBottomTab(Context context, String tabName) {
        MobclickAgent.onEvent(context, "main_bottom_tab_click", tabName);
    }

    /**
     * 分类页男生/女生切换
     */
    public static void countClassifyTab(Context context, String tabName) {
        MobclickAgent.onEvent(context, "classify_tab_click", tabName);
    }

    /**
     * 分类页筛选：分类、状态或字数
     */
    public static void countClassfyTab(Context context, String category, String status) {
        // The label joins both values with no separator, e.g. "A" and "01" give "A01"; a null part
        // becomes the text "null".
        MobclickAgent.onEvent(context, "classify_filter_click", category + status);
    }
}
