/*
 * Hands out ad objects for a placement id, with one factory method per ad style. Most go through
 * createAd. It returns the instance already cached for that id, or builds one by reflection
 * through its String constructor and caches it, so repeated calls with the same id share one
 * object. customNativeAd alone builds a fresh instance each time.
 */
package com.torrivio.sdk;

import android.text.TextUtils;

import com.torrivio.sdk.data.config.CacheAdOperation;
import com.torrivio.sdk.style.ad.BaseStyleAd;
import com.torrivio.sdk.style.ad.DBannerAd;
import com.torrivio.sdk.style.ad.DBannerNtAd;
import com.torrivio.sdk.style.ad.DDrawNativeAd;
import com.torrivio.sdk.style.ad.DFullScreenVideoAd;
import com.torrivio.sdk.style.ad.DInsertFullScreenAd;
import com.torrivio.sdk.style.ad.DInterstitialAd;
import com.torrivio.sdk.style.ad.DNativeAd;
import com.torrivio.sdk.style.ad.DNativeCustomAd;
import com.torrivio.sdk.style.ad.DNativeCustomLtAd;
import com.torrivio.sdk.style.ad.DNativeLtAd;
import com.torrivio.sdk.style.ad.DRewardVideoAd;
import com.torrivio.sdk.style.ad.DSplashAd;
import com.torrivio.sdk.utils.LogUtils;

import java.lang.reflect.Constructor;

public class TorriVioService {
    /**
     * 创建 banner广告类实例
     */
    public static DBannerAd bannerAd(String mCodeId) {
        return createAd(mCodeId, DBannerAd.class);
    }

    /**
     * banner Native
     */
    public static DBannerNtAd bannerNtAd(String mCodeId) {
        return createAd(mCodeId, DBannerNtAd.class);
    }

    /**
     * 创建实例
     */
    private static <T extends BaseStyleAd> T createAd(String codeId, Class<T> baseAdClass) {
        // TextUtils.isEmpty covers both null and the empty string, so either one returns null
        // before the cache is touched.
        if (TextUtils.isEmpty(codeId)) {
            LogUtils.showLogE("TorriVioSDK", " placementId is null--->");
            return null;
        }
        T baseAd = null;
        try {
            // The cache is keyed by codeId alone and the cast is unchecked, so each id should be
            // used with one ad style. The caller gets whatever was cached first for that id.
            if (CacheAdOperation.get().getCacheAd(codeId) != null) {
                return (T) CacheAdOperation.get().getCacheAd(codeId);
            } else {
                //通过反射去创建实例
                Constructor<T> constructor =
                        baseAdClass.getDeclaredConstructor(String.class);
                baseAd = constructor.newInstance(codeId);
                //按 codeId 缓存创建的广告实例
                CacheAdOperation.get().addCacheAd(codeId, baseAd);
                return baseAd;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.showLogE("TorriVioSDK", " createAd---> " + e);
            // baseAd is null here unless construction succeeded and addCacheAd then threw. In that
            // case the new instance is returned without being cached.
            return baseAd;
        }
    }

    /**
     * 自渲染广告 Native 新实例
     */
    public static DNativeCustomAd customNativeAd(String codeId) {
        // Bypasses createAd and the cache, so every call yields a new instance and an empty id is
        // not rejected here.
        return new DNativeCustomAd(codeId);
    }

    /**
     * 创建广告实例
     */
    public static DNativeCustomLtAd customNativeLtAd(String codeId) {
        return createAd(codeId, DNativeCustomLtAd.class);
    }

    /**
     * 创建广告实例
     */
    public static DDrawNativeAd drawNativeAd(String codeId) {

        return createAd(codeId, DDrawNativeAd.class);
    }

    /**
     * 创建全屏视频广告实例
     */
    public static DFullScreenVideoAd fullScreenVideoAd(String codeId) {

        return createAd(codeId, DFullScreenVideoAd.class);
    }


    /**
     * 插入式全屏广告
     */
    @Deprecated
    public static DInsertFullScreenAd insertFullScreenAd(String codeId) {
        return createAd(codeId, DInsertFullScreenAd.class);
    }

    /**
     * 创建插屏广告实例
     */
    public static DInterstitialAd interstitialAd(String codeId) {


        return createAd(codeId, DInterstitialAd.class);
    }

    /**
     * 创建 conventional Native 实例
     */
    public static DNativeAd nativeAd(String codeId) {


        return createAd(codeId, DNativeAd.class);
    }

    /**
     * 创建实例
     */
    public static DNativeLtAd nativeLtAd(String codeId) {


        return createAd(codeId, DNativeLtAd.class);
    }

    /**
     * 创建激励视频实例
     */
    public static DRewardVideoAd rewardVideoAd(String codeId) {


        return createAd(codeId, DRewardVideoAd.class);
    }

    /**
     * 创建 开屏广告 实例
     */
    public static DSplashAd splashAd(String codeId) {

        return createAd(codeId, DSplashAd.class);
    }
}
