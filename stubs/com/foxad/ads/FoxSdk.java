// Plain stand-in for the FoxAd SDK (ad network, not rebuilt): only the members this project calls.
package com.foxad.ads;

/**
 * The adapters hand their listeners to the SDK through members they reach by hidden names, so this
 * stand-in holds no listener: a load finds nothing to fill and a show has nothing to show.
 */
public final class FoxSdk {
    private FoxSdk() {
    }

    public static void loadInterstitial() {
    }

    public static void showInterstitial() {
    }
}
