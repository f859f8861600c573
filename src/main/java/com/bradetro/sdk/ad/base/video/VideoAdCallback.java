package com.bradetro.sdk.ad.base.video;

import com.bradetro.sdk.ad.APADIntegrationHandler;
import com.bradetro.sdk.ad.base.AdCore;

/**
 * Reward video callbacks: the common ones and the video's play events; onVideoComplete is the reward.
 */
public interface VideoAdCallback extends AdCore {
    void onVideoStart(APADIntegrationHandler handler);

    void onVideoPause(APADIntegrationHandler handler);

    void onVideoResume(APADIntegrationHandler handler);

    void onVideoSkip(APADIntegrationHandler handler);

    void onVideoComplete(APADIntegrationHandler handler);
}
