/*
 * Abstract set of permission checks for an ad SDK. Every check returns true, so a subclass
 * overrides only the ones it wants to deny.
 */
package com.torrivio.sdk.callback;

/**
 * 广告 sdk 权限控制，默认全部允许，调用方按需覆盖
 */
public abstract class GatherCustomController {

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    /**
     * Unlike most checks here, this name has no is prefix, so an override must use exactly this
     * name.
     */
    public boolean canUseMacAddress() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean readInstalledPackages() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }
}
