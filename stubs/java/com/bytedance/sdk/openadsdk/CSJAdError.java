// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): placeholder ads, written for this project.
package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ ad SDK's error. The placeholder loads never fail, so none is made. */
public class CSJAdError {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
