// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.adapter.pangle;

import com.bytedance.msdk.api.TTNetworkRequestInfo;

/** Stand-in for the GroMore SDK's fallback splash request for one network. */
public class PangleNetworkRequestInfo extends TTNetworkRequestInfo {

    public PangleNetworkRequestInfo(String appId, String adUnitId) {
    }
}
