// Plain stand-in for Unity Ads (ad network, not rebuilt): only the members this project calls.
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsFailedToLoad(String placementId, String message);
}
