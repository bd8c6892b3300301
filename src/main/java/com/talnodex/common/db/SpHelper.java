/*
 * Stores one boolean flag in the shared preferences through PreferencesUtils and reads it back;
 * callers reach it through a single instance built when the class loads.
 */
package com.talnodex.common.db;

import com.talnodex.common.util.PreferencesUtils;

/**
 * Settings of the task centre page, kept in the common preferences file.
 */
public class SpHelper {

    private static final String AUTO_LOTTERY = "autoLottery";
    private static final SpHelper sInstance = new SpHelper();

    public static SpHelper getInstance() {
        return sInstance;
    }

    /**
     * Returns false until setAutoLottery has stored a value.
     */
    public boolean isAutoLottery() {
        return PreferencesUtils.getBoolean(AUTO_LOTTERY, false);
    }

    public void setAutoLottery(boolean autoLottery) {
        PreferencesUtils.putBoolean(AUTO_LOTTERY, autoLottery);
    }
}
