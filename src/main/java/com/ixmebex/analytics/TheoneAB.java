/*
 * Exposes one static call that hands an experiment key, a fallback value and a listener to the
 * shared ABTestManager.
 */
package com.ixmebex.analytics;

import com.ixmebex.analytics.abtest.ABTestManager;
import com.ixmebex.analytics.listeners.OnReceivedDataListener;

/**
 * @Desc： AB 测试
 */
public final class TheoneAB {


    public static void getExpValue(String key, int defaultValue, OnReceivedDataListener listener) {
        ABTestManager.getInstance().fetchExpValue(key, defaultValue, listener);
    }

}
