/*
 * Drives an own-server ad's video. createVideoView builds the NativeVideoTextureView once, points
 * it at the ad's cached video file and prepares it. Until that view exists, getVideoView returns
 * null and mute, unmute, play and pause do nothing.
 */
package com.bradetro.sdk.ad.api;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.bradetro.sdk.ad.components.NativeVideoTextureView;
import com.bradetro.sdk.ad.nativ.APNativeVideoController;
import com.bradetro.sdk.ad.nativ.fit.APINativeBase;

import java.io.File;

/**
 * Plays the downloaded video of an own-server native ad in a NativeVideoTextureView.
 */
public final class APIADVideoController implements APNativeVideoController {
    /** Told by a web ad's video page; no events are passed here. */
    public interface Callback {
    }

    private final APINativeBase nativeAd;
    private final APIAD ad;
    private final String requestId;
    private final Context context;
    private final Object videoOptions;
    private NativeVideoTextureView videoView;

    public APIADVideoController(APINativeBase nativeAd, APIAD ad, String requestId, Context context, Object videoOptions) {
        this.nativeAd = nativeAd;
        this.ad = ad;
        this.requestId = requestId;
        this.context = context;
        this.videoOptions = videoOptions;
    }

    public View createVideoView(int width, int height) {
        // Built once; later calls return the same view and ignore the new size.
        if (videoView == null) {
            videoView = new NativeVideoTextureView(context, nativeAd, ad, nativeAd.stateListener);
            videoView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            String path = ad == null ? null : ad.getVideoCachePath();
            // With no cached path, the view is returned unprepared, with no video set.
            if (path != null) {
                videoView.videoUri = Uri.fromFile(new File(path));
                // The starting mute state comes from the ad; mute and unmute change it later.
                videoView.setMutePlay(ad.isMuted());
                videoView.preparePlayer(false);
            }
        }
        return videoView;
    }

    @Override
    public View getVideoView() {
        return videoView;
    }

    @Override
    public void mute() {
        if (videoView != null) videoView.setMutePlay(true);
    }

    @Override
    public void unmute() {
        if (videoView != null) videoView.setMutePlay(false);
    }

    @Override
    public void play(boolean restart) {
        if (videoView == null) return;
        // restart seeks to 0 only when the media player already exists.
        if (restart && videoView.mediaPlayer != null) videoView.mediaPlayer.seekTo(0);
        videoView.start();
    }

    @Override
    public void pause() {
        if (videoView != null) videoView.pause();
    }
}
