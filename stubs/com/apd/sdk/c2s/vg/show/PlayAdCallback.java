// Plain stand-in for the "vg" platform's ad SDK (ad network, not rebuilt): only the members this project calls.
package com.apd.sdk.c2s.vg.show;

/** The adapters only build proxies of it; nothing is ever played, so none of its members is called. */
public interface PlayAdCallback {
}
