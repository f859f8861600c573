package com.bradetro.sdk.ad.banner;

import androidx.annotation.Keep;

/**
 * Banner sizes a host can ask for, in dp.
 */
@Keep
public enum APAdBannerSize {
    APAdBannerSize728x90(728, 90);

    public final int width;
    public final int height;

    APAdBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public String getSize() {
        return width + "x" + height;
    }
}
