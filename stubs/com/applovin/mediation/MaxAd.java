// Plain stand-in for the AppLovin MAX SDK (ad network, not rebuilt): only the members this project calls.
package com.applovin.mediation;

/** A loaded ad. The stand-in never loads one: every load answers no fill. */
public interface MaxAd {
    String getNetworkName();

    String getNetworkPlacement();

    double getRevenue();
}
