// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): placeholder ads, written for this project.
package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ ad SDK's load type. */
public enum TTAdLoadType {
    LOAD
}
