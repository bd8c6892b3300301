// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.adapter.ks;

import com.bytedance.msdk.api.TTNetworkRequestInfo;

/** Stand-in for the GroMore SDK's fallback splash request for one network. */
public class KsNetworkRequestInfo extends TTNetworkRequestInfo {

    public KsNetworkRequestInfo(String appId, String adUnitId) {
    }
}
