/*
 * Holds the SDK's flush and cache settings in one lazily created process-wide instance, reading
 * and writing them through PreferenceStore with a built-in default for each key that has never
 * been written. The store is bound only if TheoneConfigure already has a context when the instance
 * is first built, and it is never rebound later. setFlushSize, getFlushStrategy and
 * setFlushStrategy skip the store when it is null, and getFlushStrategy then returns 0.
 */
package com.ixmebex.analytics.config;

import com.ixmebex.analytics.TheoneConfigure;

public class ConfigManager {

    private PreferenceStore store;

    /**
     * Volatile makes the fully constructed instance visible to threads that pass the
     * unsynchronized first null check.
     */
    private volatile static ConfigManager instance;
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Because this runs once per process, a context that becomes available only after the first
     * getInstance call is never picked up here.
     */
    private ConfigManager() {
        if (TheoneConfigure.getContext() != null) {
            store = PreferenceStore.getInstance(TheoneConfigure.getContext());
        }
    }

    public int getFlushBulkSize() {
        return store.getInt("flushBulkSize", 100);
    }

    public String getString(String key) {
        return store.getString(key,"");
    }

    public void setFlushBulkSize(int flushSize) {
         store.putInt("flushBulkSize", flushSize);
    }

    /**
     * Any exception thrown by putString is swallowed, so a failed write leaves the previous value
     * without telling the caller.
     */
    public void setValue(String key,String value){
        try {
            store.putString(key, value);
        } catch (Exception e) {
        }
    }

    public int getFlushInterval() {
        return store.getInt("flushInterval", 15000);
    }

    public void setFlushInterval(int flushInterval) {
         store.putInt("flushInterval", flushInterval);
    }

    public int getFlushSize() {
        return store.getInt("flushSize", 50);
    }

    public void setFlushSize(int flushSize) {
        if (store != null) {
            store.putInt("flushSize", flushSize);
        }
    }

    public int getFlushStrategy() {
        if (store != null) {
            return store.getInt("flushStrategy", 0);
        }
        return 0;
    }

    public void setFlushStrategy(int flushStrategy) {
        if (store != null) {
            store.putInt("flushStrategy", flushStrategy);
        }
    }

    public int getMaxCacheSize() {
        return store.getInt("maxCacheSize", 1000);
    }

    public void setMaxCacheSize(int maxCacheSize) {
         store.putInt("maxCacheSize", maxCacheSize);
    }
}
