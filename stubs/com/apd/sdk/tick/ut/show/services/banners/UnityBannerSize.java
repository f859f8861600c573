// Plain stand-in for the repackaged Unity Ads API of the "uttick" platform (ad network, not rebuilt): only the members this project calls.
package com.apd.sdk.tick.ut.show.services.banners;

public class UnityBannerSize {
    private final int width;
    private final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
