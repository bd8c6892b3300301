// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api.v2;

/** Stand-in for the GroMore SDK's "mediation config loaded" callback. */
public interface GMSettingConfigCallback {
    void configLoad();
}
