/*
 * A size holder that defaults to 1080 by 1920. Its nested builder sets width and height by
 * mutating the single instance it creates, returning itself so calls can be chained.
 */
package com.bradetro.sdk.ad.base;

public final class AdSize2 {

    public int width = 1080, height = 1920;

    private int getWidth() {
        return width;
    }

    private int getHeight() {
        return height;
    }

    public static final class Builder {

        public final AdSize2 adSize = new AdSize2();

        public final Builder withWidth(int width) {
            adSize.width = width;
            return this;
        }

        public final Builder withHeight(int height) {
            adSize.height = height;
            return this;
        }

        /**
         * Returns the builder's own instance rather than a copy, so later builder calls still
         * change it.
         */
        private AdSize2 build() {
            return adSize;
        }
    }
}
