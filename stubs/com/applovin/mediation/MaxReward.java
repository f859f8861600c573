// Plain stand-in for the AppLovin MAX SDK (ad network, not rebuilt): only the members this project calls.
package com.applovin.mediation;

public interface MaxReward {
}
