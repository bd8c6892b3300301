// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): placeholder ads, written for this project.
package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK's ad request: the placeholder's width (px). One ad fills it. */
public class KsScene {
    final int width;

    private KsScene(Builder builder) {
        width = builder.width;
    }

    public static class Builder {
        private int width;

        /**
         * posId is ignored here; the Kuaishou SDK requests ads for it.
         */
        public Builder(long posId) {
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
