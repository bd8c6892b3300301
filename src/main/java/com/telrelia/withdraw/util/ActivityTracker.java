/*
 * Keeps one static list of activities without duplicates: register adds to it, unregister removes
 * from it, and clear finishes every entry that is not already finishing.
 */
package com.telrelia.withdraw.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录SDK打开的页面，SDK销毁时一并关闭
 */
public class ActivityTracker {

    private static final List<Activity> activities = new ArrayList<>();

    public static void register(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void unregister(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有仍打开的SDK页面
     */
    public static void clear() {
        // The loop runs over a copy, and the list is emptied first, so an unregister during the
        // loop cannot change the list being iterated.
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
