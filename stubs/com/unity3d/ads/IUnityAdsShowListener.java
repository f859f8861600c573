// Plain stand-in for Unity Ads (ad network, not rebuilt): only the members this project calls.
package com.unity3d.ads;

public interface IUnityAdsShowListener {
    void onUnityAdsShowFailure(String placementId, String message);
}
