// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): placeholder ads, written for this project.
package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK's init config. The placeholder ads fetch and collect nothing, so
 * none of the settings changes what they do.
 */
public class TTAdConfig {

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        /**
         * The controller is dropped, so its privacy answers are never read, while the real SDK
         * consults it.
         */
        public Builder customController(TTCustomController controller) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
