/*
 * Holds process-wide ad SDK state in static fields and exposes entry points that start single ad
 * platforms and the config flow. A host calls init first, which sets the debug log switch, stores
 * the application context, registers the supported adapters and clears cached config. loadAdConfig
 * and preloadAd then hand off to ConfigOperation. The setters and getters share the static fields
 * with the rest of the SDK, so a value set here stays until it is set again.
 */
package com.torrivio.sdk;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.IGMLiveTokenInjectionAuth;
import com.common.theone.base.TheoneSDKApplication;
import com.torrivio.sdk.callback.GatherCustomController;
import com.torrivio.sdk.callback.OnLoadAdConfigCallback;
import com.torrivio.sdk.data.config.AdInitConfig;
import com.torrivio.sdk.data.config.ConfigOperation;
import com.torrivio.sdk.source.banner.MediationInit;
import com.torrivio.sdk.source.pangle.CsjSdkManager;
import com.torrivio.sdk.utils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

/**
 * 聚合广告 SDK 入口
 */
public class TorriVioSDK {
    private static Context mApplicationContext;
    private static GatherCustomController customController;//权限控制

    /**
     * Defaults to true, so direct downloads stay allowed unless setAllowDirectDownloadAd(false) is
     * called.
     */
    private static boolean isAllowDirectDownloadAd = true;//是否允许 直接下载

    private static GMConfigUserInfoForSegment configUserInfoForSegment;//用户分群信息
    private static IGMLiveTokenInjectionAuth injectionAuth;//直播 token 注入授权
    private static boolean isDevModel;//开启开发者环境模型,测试用途


    public static boolean getAllowDirectDownloadAd() {
        return isAllowDirectDownloadAd;
    }

    /**
     * 获取用户分群信息
     */
    public static GMConfigUserInfoForSegment getConfigUserInfoForSegment() {
        return configUserInfoForSegment;
    }

    /**
     * 获取当前 SDK 上下文
     */
    public static Context getContext() {
        // Null until init runs with a non-null context. It holds the application context, not the
        // one passed in, so it is not tied to an Activity's lifetime.
        return mApplicationContext;
    }


    /**
     * 广告 sdk 权限控制管理
     */
    public static GatherCustomController getCustomController() {
        return customController;
    }

    /**
     * 获取直播 token 注入授权实现类
     */
    public static IGMLiveTokenInjectionAuth getInjectionAuth() {
        return injectionAuth;
    }

    /**
     * sdk初始化
     */
    public static void init(Context context) {
        init(context, false);
    }

    /**
     * 初始化穿山甲
     */
    public static void initCsj(Context context, String appId) {
        // Unlike initKs, this has no guard flag or try/catch here, so repeat calls and exceptions
        // pass straight to the two callees with the same appId.
        CsjSdkManager.initSdk(context, appId, null);

        MediationInit.init(context, appId);
    }

    /**
     * 初始化快手
     */
    public static void initKs(Context context, String appId) {
        try {
            // The flag is set before KsAdSDK.init. Only the first call reaches the platform, even
            // if that call throws. Exceptions are swallowed, and every later call returns here.
            if (AdInitConfig.PLATFORM_KS_INIT) return;

            AdInitConfig.PLATFORM_KS_INIT = true;
            // Uses the application context rather than the caller's. Notifications are on and the
            // platform's own debug is off, whatever isDebug was given to init.
            KsAdSDK.init(context.getApplicationContext(), new SdkConfig.Builder()
                    .appId(appId)
                    .showNotification(true)
                    .debug(false)
                    .build());
        } catch (Exception ignore) {
        }
    }

    /**
     * 是否开发者环境调试模型
     */
    public static boolean isIsDevModel() {
        return isDevModel;
    }

    /**
     * 加载广告配置
     */
    public static void loadAdConfig(final OnLoadAdConfigCallback adConfigCallback) {
        ConfigOperation.loadConfig(new ConfigOperation.OnLoadConfigListener() {
            @Override
            public void onLoaded() {
                // A null callback is allowed: the config still loads and only the notice is
                // skipped.
                if (adConfigCallback != null) adConfigCallback.onLoaded();
            }
        });
    }

    /**
     * 预加载广告策略
     */
    public static void preloadAd(Activity activity) {
        ConfigOperation.initStartPre(activity);
    }


    /**
     * 是否允许直接下载广告资源,默认 true 允许
     */
    public static void setAllowDirectDownloadAd(boolean allowDirectDownloadAd) {
        isAllowDirectDownloadAd = allowDirectDownloadAd;
    }


    /**
     * 传入用户信息实现类
     */
    public void setConfigUserInfoForSegment(GMConfigUserInfoForSegment configUserInfoForSegment) {
        TorriVioSDK.configUserInfoForSegment = configUserInfoForSegment;
    }

    /**
     * 传入权限控制类
     */
    public static void setCustomController(GatherCustomController customController) {
        TorriVioSDK.customController = customController;
    }

    /**
     * 传入直播 token 注入授权实现类
     */
    public static void setInjectionAuth(IGMLiveTokenInjectionAuth injectionAuth) {
        TorriVioSDK.injectionAuth = injectionAuth;
    }

    /**
     * 开启开发者环境模型,调试时用这个，正式打包请关闭
     */
    public static void setIsDevModel(boolean isDevModel) {
        // Only enabling logs an error-level notice; disabling is silent.
        if (isDevModel)
            LogUtils.showLogE("TorriVioSDK", "广告SDK已开启调试模式");

        TorriVioSDK.isDevModel = isDevModel;
    }

    /**
     * sdk 初始化
     *
     * @param context
     * @param isDebug 日志打印，正式打包时，请务必要改成false
     */
    public static void init(Context context, boolean isDebug) {
        // Set before the null check, so the log switch takes effect even when init returns early
        // on a null context.
        LogUtils.isShowDebugLog = isDebug;
        if (context == null) {
            LogUtils.showLogE("TorriVioSDK", "===init context is null===");
            return;
        }
        LogUtils.showLogE("TorriVioSDK", "聚合广告SDK 穿山甲M版本初始化---> 当前广告SDK版本：3.3.6-beta，请更新公共SDK版本到1.7.1.45版本及以上");

        TheoneSDKApplication.getComSDKVersion();

        // Stored only after the null check, so a null context leaves any earlier stored context in
        // place. Adapter registration and the cache clear follow in that order.
        mApplicationContext = context.getApplicationContext();

        // 初始化支持平台
        ConfigOperation.initSupportAdapter();

        //清理本地缓存配置
        ConfigOperation.clearConfigCache();
    }
}
