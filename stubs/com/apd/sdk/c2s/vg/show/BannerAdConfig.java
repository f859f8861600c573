// Plain stand-in for the "vg" platform's ad SDK (ad network, not rebuilt): only the members this project calls.
package com.apd.sdk.c2s.vg.show;

public class BannerAdConfig {
    private AdConfig.AdSize adSize;

    public void setAdSize(AdConfig.AdSize adSize) {
        this.adSize = adSize;
    }
}
