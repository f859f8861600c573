/*
 * Receives playback events from a native video view: each state change with its new
 * APAdNativeVideoState, and the end of playback.
 */
package com.bradetro.sdk.ad.listener;

import com.bradetro.sdk.ad.nativ.APAdNativeVideoState;
import com.bradetro.sdk.ad.nativ.APAdNativeVideoView;

public interface APAdNativeVideoViewListener {
    void onAPAdNativeVideoViewDidChangeState(APAdNativeVideoView videoView, APAdNativeVideoState state);

    void onAPAdNativeVideoViewDidPlayFinish(APAdNativeVideoView videoView);
}
