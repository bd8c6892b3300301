// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): placeholder ads, written for this project.
package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ ad SDK's constants. */
public class TTAdConstant {
    public static final int NETWORK_STATE_3G = 3;
    public static final int NETWORK_STATE_WIFI = 4;
    public static final int NETWORK_STATE_4G = 5;

    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;
}
