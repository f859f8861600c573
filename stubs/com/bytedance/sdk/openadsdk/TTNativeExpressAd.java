// Plain stand-in for the Pangle SDK (ad network, not rebuilt): only the members this project calls.
package com.bytedance.sdk.openadsdk;

/** A loaded express (banner) ad. The stand-in never loads one. */
public interface TTNativeExpressAd {
    interface ExpressAdInteractionListener {
    }

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void render();

    void destroy();
}
