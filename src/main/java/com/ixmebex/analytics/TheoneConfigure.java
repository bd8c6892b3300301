/*
 * Holds the SDK's process-wide static state: the application context, a list of URLs exempt from
 * signing, a server address and a lazily created ReportStrategyManager. innerInit is the one-time
 * set-up. It stores the context, runs network set-up, fetches reporting rules, and can turn on
 * automatic page collection and crash capture. Other classes read this shared state through the
 * getters, and setApplicationContext lets event calls supply a context before set-up has run.
 */
package com.ixmebex.analytics;

import android.content.Context;

import com.ixmebex.analytics.api.ApiClient;
import com.ixmebex.analytics.crash.CrashHandler;
import com.ixmebex.analytics.log.Logger;
import com.ixmebex.analytics.sink.ReportStrategyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc： 设置初始化
 */
public final class
TheoneConfigure {

    /**
     * Starts empty and is only added to here; addUnSignUrl skips a URL already present, so each
     * entry appears once.
     */
    private static List<String> mUnSignUrlList = new ArrayList<>();


    private static String mServerUrl;


    /**
     * Set only at the end of innerInit, so a call that throws partway, including on a null
     * context, leaves it false and a later call runs the whole set-up again.
     */
    private static boolean isInit = false;

    private static Context mApplicationContext;

    private static ReportStrategyManager mConfigOptions;


    /**
     * 添加不需要签名的URL
     *
     * @param url 不需要签名的URL
     */
    public static void addUnSignUrl(String url) {
        if (mUnSignUrlList != null && !mUnSignUrlList.contains(url)) {
            mUnSignUrlList.add(url);
        }
        Logger.logDebugLong("TheOneSDK", "addUnSignUrl-------> " + mUnSignUrlList);
    }

    @Deprecated
    public static void init(Context context) {

    }

    @Deprecated
    public static void init(Context context, boolean isAutomaticCollectionPage) {

    }

    @Deprecated
    public static void init(Context context, boolean isAutomaticCollectionPage, boolean isCatchException) {

    }

    @Deprecated
    public static void init(Context context, boolean isAutomaticCollectionPage, boolean isCatchException, boolean staySaf) {
    }


    @Deprecated
    public static void initNetworkConfig() {
        ApiClient.init2();
    }


    /**
     * Runs once: later calls return early after isInit is set. A context already stored through
     * setApplicationContext or an event call is replaced, and the set-up still runs.
     */
    public static void innerInit(Context context, boolean isAutomaticCollectionPage, boolean isCatchException) {
        if (isInit) {
            return;
        }
        if (context == null) {
            throw new NullPointerException("Context 不可以为 null");
        }
        if (mApplicationContext != null) {
            Logger.logInfo("TheOneSDK", "mApplicationContext is not null");
        }
        // Keeps the application context rather than the one passed in, such as an Activity, so the
        // static field refers to the long-lived application object.
        mApplicationContext = context.getApplicationContext();

        // Network set-up runs first, then load fetches the reporting rules; both happen only on
        // the first successful init.
        initNetworkConfig();

        load();

        Logger.logInfo("TheOneSDK", "数据SDK初始化，当前公共SDK版本：3.0.7-beta 页面自动收集:" + isAutomaticCollectionPage + " 崩溃率收集:" + isCatchException);


        if (isAutomaticCollectionPage) {
            // 全自动 ( 使用 Activity 做页面展示的 )
            TheoneclickAgent.setPageCollectionMode(TheoneclickAgent.PageMode.AUTO);
        }

        if (isCatchException) {
            CrashHandler.getInstance().init(); // 崩溃捕获初始化
        }

        isInit = true;
    }

    /**
     * Creates the shared ReportStrategyManager if getConfigOptions has not already done so, then
     * asks it to fetch rules; both paths use the same instance.
     */
    private static void load() {
        if (mConfigOptions == null) {
            mConfigOptions = new ReportStrategyManager();
        }
        mConfigOptions.fetchRules();
    }

    /**
     * Returns the live list, not a copy, so additions made through it are seen by every later
     * reader.
     */
    public static List<String> getUnSignUrlList() {
        return mUnSignUrlList;
    }

    /**
     * 获取 获取策略配置的管理器
     *
     * @return 获取策略配置的管理器
     */
    public static ReportStrategyManager getConfigOptions() {
        if (mConfigOptions == null) {
            mConfigOptions = new ReportStrategyManager();
        }
        return mConfigOptions;
    }

    public static Context getContext() {
        return mApplicationContext;
    }

    /**
     * 初始化 Context
     *
     * @param context 上下文
     */
    public static void setApplicationContext(Context context) {
        // A null context is ignored, leaving any stored one in place.
        if (context != null)
            mApplicationContext = context.getApplicationContext();
    }


    /**
     * Stays null until setServerUrl is called; nothing here gives it a default.
     */
    public static String getServerUrl() {
        return mServerUrl;
    }

    /**
     * 设置新服务器地址
     *
     * @param serverUrl 服务器地址
     */
    public static void setServerUrl(String serverUrl) {
        mServerUrl = serverUrl;
    }
}
