// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk): placeholder ads, written for this project.
package com.bytedance.msdk.api.v2.slot;

/** Stand-in for the GroMore SDK's banner request: the placeholder's size (px) and close control. */
public class GMAdSlotBanner {
    private final int width;
    private final int height;
    private final boolean allowShowCloseBtn;

    private GMAdSlotBanner(Builder builder) {
        width = builder.width;
        height = builder.height;
        allowShowCloseBtn = builder.allowShowCloseBtn;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isAllowShowCloseBtn() {
        return allowShowCloseBtn;
    }

    public static class Builder {
        private int width;
        private int height;
        private boolean allowShowCloseBtn;

        /**
         * The size preset is dropped here; only setImageAdSize sizes the placeholder.
         */
        public Builder setBannerSize(int bannerSize) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            allowShowCloseBtn = allow;
            return this;
        }

        /** One placeholder, nothing to rotate to. */
        public Builder setRefreshTime(int refreshTime) {
            return this;
        }

        /**
         * Download type and refresh time are dropped, where the real builder keeps them.
         */
        public GMAdSlotBanner build() {
            return new GMAdSlotBanner(this);
        }
    }
}
