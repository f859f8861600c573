// Plain stand-in for the FoxAd SDK (ad network, not rebuilt): only the members this project calls.
package com.foxad.ads;

/** The adapters only build proxies of it; they call none of its members. */
public interface RewardedVideoListener {
}
