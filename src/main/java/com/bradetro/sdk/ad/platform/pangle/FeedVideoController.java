/*
 * Wraps a TTFeedAd and the view showing its video behind APNativeVideoController. getVideoView
 * returns the view passed to the constructor, play and pause forward to the feed ad, and mute and
 * unmute do nothing.
 */
package com.bradetro.sdk.ad.platform.pangle;

import android.view.View;

import com.bradetro.sdk.ad.nativ.APNativeVideoController;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bytedance.sdk.openadsdk.TTFeedAd;

public final class FeedVideoController implements APNativeVideoController {

    /**
     * Log tag for the warnings below, produced by StringDecoder when the class loads.
     */
    private final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private View videoView;
    private TTFeedAd feedAd;

    public FeedVideoController(View videoView, TTFeedAd feedAd) {
        this.videoView = videoView;
        this.feedAd = feedAd;
    }

    @Override
    public View getVideoView() {
        return videoView;
    }

    @Override
    public void mute() {
        //ignore
    }

    @Override
    public void unmute() {
        //ignore
    }

    @Override
    public void play(boolean fromStart) {
        // An Exception thrown by the feed ad is caught and logged as a warning with its stack
        // trace, so it does not reach the caller.
        try {
            feedAd.play();
        } catch (Exception ex) {
            LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), ex);
        }
    }

    @Override
    public void pause() {

        // Same guard as play: a failing pause is logged and the caller carries on.
        try {
            feedAd.pause();
        } catch (Exception ex) {
            LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), ex);
        }
    }

}
