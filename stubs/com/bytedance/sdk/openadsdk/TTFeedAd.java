// Plain stand-in for the Pangle SDK (ad network, not rebuilt): only the members this project calls.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
    interface VideoAdListener {
    }

    void setVideoAdListener(VideoAdListener listener);

    void play();

    void pause();
}
