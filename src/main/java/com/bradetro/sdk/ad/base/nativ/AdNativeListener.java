package com.bradetro.sdk.ad.base.nativ;

import com.bradetro.sdk.ad.APADIntegrationHandler;
import com.bradetro.sdk.ad.base.AdCore;

/**
 * Native ad callbacks: the common ones and the video events of a video native ad.
 */
public interface AdNativeListener extends AdCore {
    default void onCreate() {
    }

    default void onConstructed(APADIntegrationHandler handler) {
    }

    void onVideoStart(APADIntegrationHandler handler);

    void onVideoComplete(APADIntegrationHandler handler);

    void onVideoPause(APADIntegrationHandler handler);

    void onVideoResume(APADIntegrationHandler handler);

    void onVideoFailed(APADIntegrationHandler handler, String error);
}
