// Plain stand-in for Unity Ads (ad network, not rebuilt): only the members this project calls.
package com.unity3d.ads;

public final class UnityAds {
    private UnityAds() {
    }

    public static String getVersion() {
        return "0.0.0-standin";
    }
}
