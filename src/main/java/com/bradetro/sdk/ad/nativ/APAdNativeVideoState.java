package com.bradetro.sdk.ad.nativ;

import androidx.annotation.Keep;

/**
 * Play state of a native ad's video, as a host's video view listener sees it.
 */
@Keep
public enum APAdNativeVideoState {
    APAdNativeVideoStateDefault, APAdNativeVideoStateBuffering, APAdNativeVideoStatePlaying,
    APAdNativeVideoStatePause, APAdNativeVideoStateStop, APAdNativeVideoStateFailed
}
