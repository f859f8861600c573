/*
 * Wraps a native ad's video in a FrameLayout. The constructor takes the adapter's video controller
 * from the wrap base and adds the controller's video view so it fills the frame. The mute, play
 * and pause calls then forward to that controller.
 */
package com.bradetro.sdk.ad.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.base.nativ.AdNativeWrapBase;
import com.bradetro.sdk.ad.listener.APAdNativeVideoViewListener;
import com.bradetro.sdk.core.utils.LogUtils;

/**
 * The video of a native video ad, in a view the host adds to its layout; plays, pauses and mutes through the
 * adapter's video controller.
 */
@Keep
public class APAdNativeVideoView extends FrameLayout {
    public enum VideoState { STARTED, PAUSED, RESUMED, BUFFERING, FAILED, COMPLETED }

    public APAdNativeVideoViewListener videoViewListener;
    private APNativeVideoController controller;

    /**
     * Any exception while getting the controller or its view is logged and leaves the frame empty.
     * If getVideoView is what throws, controller is already set, so the controls still forward to
     * it.
     */
    public APAdNativeVideoView(Context context, AdNativeWrapBase wrapBase) {
        super(context);
        try {
            controller = wrapBase.getVideoController();
            View videoView = controller == null ? null : controller.getVideoView();
            if (videoView != null) {
                addView(videoView, new FrameLayout.LayoutParams(-1, -1));
            }
        } catch (Exception e) {
            LogUtils.w(getClass().getSimpleName(), String.valueOf(e));
        }
    }

    public void setApAdNativeVideoViewListener(APAdNativeVideoViewListener listener) {
        videoViewListener = listener;
    }

    public void setMute(boolean mute) {
        // With a null controller each control returns without doing anything.
        if (controller == null) return;
        if (mute) controller.mute();
        else controller.unmute();
    }

    public void play() {
        if (controller != null) controller.play(false);
    }

    public void pause() {
        if (controller != null) controller.pause();
    }
}
