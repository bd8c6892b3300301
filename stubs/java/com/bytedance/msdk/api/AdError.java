// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api;

/** Stand-in for the GroMore SDK's error. The placeholder loads never fail, so none is made. */
public class AdError {
    public int code;
    public String message;
}
