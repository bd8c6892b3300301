/*
 * Keeps one process-wide map from cache key to BaseStyleAd, created on the first get() call. Ads
 * are added, looked up and removed by key, and each removal is logged.
 */
package com.torrivio.sdk.data.config;

import com.torrivio.sdk.style.ad.BaseStyleAd;
import com.torrivio.sdk.utils.LogUtils;

import java.util.HashMap;

/**
 * 广告缓存操作类
 */
public class CacheAdOperation {

    //最大缓存时间 -- 20分钟
    public static final int CACHE_AD_MAX_TIME = 1200000;

    /**
     * Null until the first get(); afterwards every caller shares this instance and its map.
     */
    private static CacheAdOperation mInstance = null;

    private HashMap<String, BaseStyleAd> mCacheAdMap;

    private CacheAdOperation() {
        mCacheAdMap = new HashMap<>();
    }

    public static CacheAdOperation get() {
        // The first call builds the instance; later calls return that same one.
        if (mInstance == null) {
            mInstance = new CacheAdOperation();
        }
        return mInstance;
    }

    /**
     * 缓存对象
     *
     * @param pCacheKey 缓存键
     * @param styleAd   待缓存的对象
     */
    public void addCacheAd(String pCacheKey, BaseStyleAd styleAd) {
        if (mCacheAdMap != null) {
            // Adding under an existing key replaces the earlier ad.
            mCacheAdMap.put(pCacheKey, styleAd);
        }
    }

    /**
     * 根据缓存key获取缓存对象
     *
     * @param cacheKey 缓存Key
     * @return 缓存对象，没有则为null
     */
    public BaseStyleAd getCacheAd(String cacheKey) {
        if (mCacheAdMap != null) {
            // Gives null both when the key is absent and when null was stored under it.
            return mCacheAdMap.get(cacheKey);
        }
        return null;
    }

    /**
     * 根据缓存key移除缓存对象
     *
     * @param cacheKey 缓存Key
     */
    public void removeCacheAd(String cacheKey) {
        // Logs before removing, so the message appears even when nothing was cached under that
        // key.
        LogUtils.showLogD("TorriVioSDK", "removeCacheAd ---> " + cacheKey);
        if (mCacheAdMap != null) {
            mCacheAdMap.remove(cacheKey);
        }

    }

}
