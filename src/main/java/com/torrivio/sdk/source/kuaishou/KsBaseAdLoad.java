/*
 * Shared base for the Kuaishou-backed loaders. It converts the configured position id into the
 * numeric form KsScene needs and starts KsAdSDK once before any load. The one-time start is
 * guarded by the static flag AdInitConfig.PLATFORM_KS_INIT. A privacy controller is attached only
 * when the app has registered one with TorriVioSDK.
 */
package com.torrivio.sdk.source.kuaishou;

import android.app.Activity;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.data.config.AdInitConfig;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.utils.AppUtils;
import com.torrivio.sdk.utils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;

public abstract class KsBaseAdLoad<T> extends BaseSourceAdLoad<T> {
    /**
     * Returns the id as a long, or 0 when it cannot be parsed. For example, "1234" gives 1234,
     * while "abc" or null gives 0 after an error log. Callers pass the result straight to
     * KsScene.Builder.
     */
    protected long parsePosId(String posId){
        try {
            return Long.parseLong(posId);
        } catch (Exception e) {
            LogUtils.showLogE("TorriVioSDK","快手广告位格式错误, posId:"+posId);
            return 0;
        }
    }
    @Override
    public void init(Activity activity) {
        // super.init runs before the builder below reads mSourceBean.getAppId().
        super.init(activity);
        LogUtils.LogE("TorriVioSDK","快手初始化标志===> AdInitConfig.PLATFORM_KS_INIT: "+ AdInitConfig.PLATFORM_KS_INIT);
        try {
            if (!AdInitConfig.PLATFORM_KS_INIT){
                // The flag is set before the builder and KsAdSDK.init run. If either throws, the
                // empty catch below hides the exception and later calls skip initialisation
                // because the flag is already true.
                AdInitConfig.PLATFORM_KS_INIT = true;
                // The app id comes from the source configuration and the display name from the
                // activity's application. Notifications are on and debug output is off.
                SdkConfig.Builder builder = new SdkConfig.Builder()
                        .appId(mSourceBean.getAppId())
                        .appName(AppUtils.getAppName(activity))
                        .showNotification(true)
                        .debug(false);
                // The privacy controller is read at init time only, but each callback re-reads
                // TorriVioSDK.getCustomController(). If the controller becomes null later, these
                // callbacks will throw.
                if (TorriVioSDK.getCustomController() != null){
                    builder.customController(new KsCustomController() {
                        @Override
                        public boolean canReadLocation() {
                            return TorriVioSDK.getCustomController().isCanUseLocation();
                        }
                        @Override
                        public boolean canUseMacAddress() {
                            return TorriVioSDK.getCustomController().canUseMacAddress();
                        }

                        @Override
                        public boolean canUsePhoneState() {
                            return TorriVioSDK.getCustomController().isCanUsePhoneState();
                        }

                        @Override
                        public boolean canUseStoragePermission() {
                            return TorriVioSDK.getCustomController().isCanUseWriteExternal();
                        }

                        @Override
                        public boolean canReadInstalledPackages() {
                            return TorriVioSDK.getCustomController().readInstalledPackages();
                        }

                        @Override
                        public boolean canUseNetworkState() {
                            return TorriVioSDK.getCustomController().isCanUseWifiState();
                        }

                        @Override
                        public boolean canUseOaid() {
                            return TorriVioSDK.getCustomController().isCanUseOaid();
                        }
                    });
                }
                // activity.getApplication() is passed, so the SDK receives the application object
                // rather than the activity that triggered init.
                KsAdSDK.init(activity.getApplication(), builder.build());
            }
        }catch (Exception e){}
    }
}
