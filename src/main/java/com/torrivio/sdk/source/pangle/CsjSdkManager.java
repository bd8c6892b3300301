/*
 * Initializes the Pangle ad SDK and hands out its ad manager once that has succeeded. initSdk
 * stores the app id in a static field and calls doInit. doInit builds a TTAdConfig from that id,
 * the host app's name, the debug-log flag, the direct-download network policy and an optional
 * privacy controller, then starts TTAdSdk.init. The static initialized flag is set only in the
 * SDK's success callback. It gates getAdManager and makes later initSdk calls answer success at
 * once, so getAdManager may be called only after some initSdk call has reported success.
 */
package com.torrivio.sdk.source.pangle;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.AppUtils;
import com.torrivio.sdk.utils.LogUtils;

/**
 * 穿山甲SDK初始化
 */

public class CsjSdkManager {

    /**
     * Overwritten by every initSdk call but read only by buildConfig, which runs only while
     * initialized is false, so an id passed after a successful init has no effect.
     */
    private static String appId = "1";
    /**
     * Becomes true in the init success callback and is never set back to false in this class.
     */
    private static boolean initialized;

    /**
     * Callers must have had initSdk succeed first, otherwise this throws. The flag is set only on
     * success.
     */
    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }
    public static void initSdk(Context context, String appId, RequestCallback callback) {
        // The id has to be stored before doInit, because buildConfig reads this static field
        // rather than taking the id as a parameter.
        CsjSdkManager.appId=appId;
        doInit(context,callback);
    }

    private static void  doInit(final Context context, final RequestCallback callback) {
        LogUtils.showLogD("TorriVioSDK","csj doInit----> sInit: "+initialized);
        // Until an init has succeeded, each call starts TTAdSdk.init and waits for its result.
        // Later calls report success at once through the callback.
        if (!initialized) {
            TTAdSdk.init(context, buildConfig(context), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    LogUtils.showLogD("TorriVioSDK","csj doInit----> sInit success: ");
                    initialized = true;
                    if (null != callback) {
                        callback.success();
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    // A failure leaves initialized false, so the next initSdk call tries again;
                    // the code and message reach only the log, as onFailure takes no arguments.
                    LogUtils.showLogD("TorriVioSDK","csj doInit----> sInit fail: "+code+"msg:"+msg);
                    if (null != callback) {
                        callback.onFailure();
                    }
                }
            });
        } else {
            if (null != callback) {
                callback.success();
            }
        }
    }



    /**
     * Called for each init attempt; the direct-download policy and the privacy controller depend
     * on TorriVioSDK settings read at that moment.
     */
    private static TTAdConfig buildConfig(Context context) {
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(AppUtils.getAppName(context))
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(LogUtils.isShowDebugLog)
                .supportMultiProcess(true);//是否支持多进程 true支持



        if (TorriVioSDK.getAllowDirectDownloadAd()) {
            // The host allows direct-download ads, so downloads may start on Wi-Fi, 4G or 3G.
            builder.directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI,TTAdConstant.NETWORK_STATE_4G, TTAdConstant.NETWORK_STATE_3G);
        } else {
            // With no arguments the SDK receives an empty list of network types for direct
            // downloads.
            builder.directDownloadNetworkType();
        }


        // Each privacy answer is read from TorriVioSDK at call time, so later changes to the host
        // controller take effect without rebuilding the config. The SDK's alist query is answered
        // by readInstalledPackages.
        if (TorriVioSDK.getCustomController() != null) {
            builder.customController(new TTCustomController() {
                @Override
                public boolean isCanUseLocation() {
                    return TorriVioSDK.getCustomController().isCanUseLocation();
                }

                @Override
                public boolean isCanUseWriteExternal() {
                    return TorriVioSDK.getCustomController().isCanUseWriteExternal();
                }

                @Override
                public boolean isCanUseWifiState() {
                    return TorriVioSDK.getCustomController().isCanUseWifiState();
                }

                @Override
                public boolean isCanUsePhoneState() {
                    return TorriVioSDK.getCustomController().isCanUsePhoneState();
                }

                @Override
                public boolean isCanUseAndroidId() {
                    return TorriVioSDK.getCustomController().isCanUseAndroidId();
                }

                @Override
                public boolean alist() {
                    return TorriVioSDK.getCustomController().readInstalledPackages();
                }
            });

        }

        return builder.build();
    }


}
