// Stand-in for the GDT ad SDK (com.qq.e): placeholder ads, written for this project.
package com.qq.e.ads.cfg;

/** Stand-in for the GDT ad SDK's video options; the placeholder has no video. */
public class VideoOption {

    public static class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
