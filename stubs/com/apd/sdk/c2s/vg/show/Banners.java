// Plain stand-in for the "vg" platform's ad SDK (ad network, not rebuilt): only the members this project calls.
package com.apd.sdk.c2s.vg.show;

/** Banners: every load answers no fill; none can be played, so there is no banner view to get. */
public final class Banners {
    private Banners() {
    }

    public static void loadBanner(String placementId, BannerAdConfig config, LoadAdCallback callback) {
        Vg.noFill(placementId, callback);
    }

    public static boolean canPlayAd(String placementId, AdConfig.AdSize size) {
        return false;
    }

    public static VgBanner getBanner(String placementId, AdConfig.AdSize size, PlayAdCallback callback) {
        return null;
    }
}
