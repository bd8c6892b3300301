/*
 * Starts the ad mediation SDK once per process and builds the configuration it needs. init stores
 * the app id in a static field and then calls doInit, which builds a config and initializes only
 * while the flag is still false. buildConfig combines the stored app id, the app name, the device
 * id and fixed Pangle options, then adds privacy, segment and auth settings only when the host SDK
 * supplies them.
 */
package com.torrivio.sdk.source.banner;

import android.content.Context;
import android.provider.Settings;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.AppUtils;
import com.torrivio.sdk.utils.LogUtils;

public class MediationInit {

    /**
     * Set only after initialize returns, so later doInit calls skip both building the config and
     * initializing.
     */
    private static boolean initialized = false;
    /**
     * Read by buildConfig; init overwrites it before doInit, so this default is used only if
     * buildConfig is called before any init.
     */
    private static String appId = "1";

    /**
     * The id is stored even when already initialized, so a second call with another id changes
     * only later direct buildConfig calls, not the running SDK.
     */
    public static void init(Context context, String appId) {
        MediationInit.appId = appId;
        doInit(context);
    }

    private static void doInit(Context context) {
        LogUtils.showLogD("TorriVioSDK", "csjm doInit----> sInit: " + initialized);
        if (!initialized) {
            GMMediationAdSdk.initialize(context, buildConfig(context));
            initialized = true;
        }
    }

    /**
     * Returns null when the lookup throws; the stack trace is printed and the exception is not
     * rethrown.
     */
    public static String getAndroidId(Context context) {
        String ANDROID_ID = null;
        try {
            ANDROID_ID = Settings.System.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ANDROID_ID;
    }

    public static GMAdConfig buildConfig(Context context) {
        GMAdConfig.Builder builder = new GMAdConfig.Builder();
        // getAndroidId may return null, and that value is passed to the builder unchanged.
        builder.setAppId(appId)
                .setAppName(AppUtils.getAppName(context))
                .setDebug(true)//设置是否开启debug，非正式上线时可开启，正式上线必须关闭
                .setPublisherDid(getAndroidId(context))
                .setOpenAdnTest(false)//如果聚合计在Gromore上进行投放广告，需要开启穿山甲平台AdnTest测试，正式上线总设置为false
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false) //必须设置，用于区分激励广告是否发放奖励。true：用户观看完广告后，不向用户发送奖励; false：用户观看完广告后，向用户发送奖励
                        .setTitleBarTheme(1) //落地页主题
                        .setAllowShowNotify(true) //是否允许sdk展示通知栏提示（若设置为false则会导致通知栏不显示下载进度）
                        .setAllowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .setDirectDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                        .setIsUseTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .setNeedClearTaskReset()  //程序从后台切到前台后，清除所有任务主动选择
                        .setKeywords("")
                        .build());
        // The privacy config is attached only when a controller exists at build time; each
        // callback fetches the controller again on every query, so answers follow whatever
        // controller is current when asked.
        if (TorriVioSDK.getCustomController() != null) {
            builder.setPrivacyConfig(new GMPrivacyConfig() {

                @Override
                public boolean isCanUsePhoneState() {
                    return TorriVioSDK.getCustomController().isCanUsePhoneState();
                }

                @Override
                public boolean isCanUseWriteExternal() {
                    return TorriVioSDK.getCustomController().isCanUseWriteExternal();
                }

                @Override
                public boolean isCanUseOaid() {
                    return TorriVioSDK.getCustomController().isCanUseOaid();
                }

                @Override
                public boolean isCanUseMacAddress() {
                    return TorriVioSDK.getCustomController().canUseMacAddress();
                }

                @Override
                public boolean isCanUseLocation() {
                    return TorriVioSDK.getCustomController().isCanUseLocation();
                }

                @Override
                public boolean isCanUseWifiState() {
                    return TorriVioSDK.getCustomController().isCanUseWifiState();
                }

                // 是否允许读取已安装应用列表
                @Override
                public boolean appList() {
                    return TorriVioSDK.getCustomController().readInstalledPackages();
                }
            });
        }
        // Segment info and injected auth are optional; when absent, the builder keeps its own
        // defaults for them.
        if (TorriVioSDK.getConfigUserInfoForSegment() != null) {
            builder.setConfigUserInfoForSegment(TorriVioSDK.getConfigUserInfoForSegment());
        }
        if (TorriVioSDK.getInjectionAuth() != null) {
            builder.injectionAuth(TorriVioSDK.getInjectionAuth());
        }
        return builder.build();
    }

}
