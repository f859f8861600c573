// Plain stand-in for the repackaged Unity Ads API of the "uttick" platform (ad network, not rebuilt): only the members this project calls.
package com.apd.sdk.tick.ut.show.ads;

public interface IUnityAdsShowListener {
    void onUnityAdsShowFailure(String placementId, String message);
}
