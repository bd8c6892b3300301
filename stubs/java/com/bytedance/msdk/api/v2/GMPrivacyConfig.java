// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api.v2;

/** Stand-in for the GroMore SDK's privacy config: the app's answers on what the SDK may use. */
public abstract class GMPrivacyConfig {

    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean isCanUseOaid();

    public abstract boolean isCanUseMacAddress();

    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUseWifiState();

    public abstract boolean appList();
}
