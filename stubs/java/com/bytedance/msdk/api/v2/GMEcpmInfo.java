// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api.v2;

/** Stand-in for the GroMore SDK's info on the network and price of a shown ad. */
public class GMEcpmInfo {
    private final String adUnitId;

    GMEcpmInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** No network served the placeholder. */
    public String getAdNetworkPlatformName() {
        return "";
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    /**
     * Always "0" here, where the real SDK gives the shown ad's eCPM price.
     */
    public String getPreEcpm() {
        return "0";
    }
}
