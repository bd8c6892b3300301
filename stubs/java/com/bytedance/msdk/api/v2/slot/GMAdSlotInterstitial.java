// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api.v2.slot;

/** Stand-in for the GroMore SDK's interstitial request; the placeholder covers the screen. */
public class GMAdSlotInterstitial {

    public static class Builder {
        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        /**
         * The setters are dropped, where the real builder keeps them, so size and volume never
         * reach the placeholder.
         */
        public GMAdSlotInterstitial build() {
            return new GMAdSlotInterstitial();
        }
    }
}
