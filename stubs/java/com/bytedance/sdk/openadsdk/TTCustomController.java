// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): placeholder ads, written for this project.
package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ ad SDK's privacy controller: the app's answers on what the SDK may use. */
public abstract class TTCustomController {

    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean isCanUseWifiState();

    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanUseAndroidId();

    public abstract boolean alist();
}
