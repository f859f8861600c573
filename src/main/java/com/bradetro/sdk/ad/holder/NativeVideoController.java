/*
 * Wraps one native ad's video view: it builds a centred LinearLayout holding a
 * NativeVideoTextureView and drives playback of the ad's locally cached video file. createLayout
 * or getOrCreateView must run first, because the pause, skip, play, start and stop methods all
 * dereference videoView. playVideo reuses the view's media player when the source Uri is
 * unchanged, and otherwise releases it and prepares a new one. It then pushes the Uri and looping
 * flag onto the view and calls applyState.
 */
package com.bradetro.sdk.ad.holder;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bradetro.sdk.ad.api.APIBaseAD;
import com.bradetro.sdk.ad.components.NativeVideoTextureView;
import com.bradetro.sdk.ad.nativ.fit.APINativeBase;
import com.bradetro.sdk.ad.nativ.fit.NativeStateListener;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.io.File;

/**
 * 信息流视频播放controller
 */
public final class NativeVideoController {
    public final APINativeBase nativeAd;
    public final Context context;
    public final NativeStateListener listener;
    /**
     * Null until createLayout or getOrCreateView creates it, and replaced on each later creation.
     */
    public NativeVideoTextureView videoView;
    public final APIBaseAD adData;
    /**
     * Holds the looping flag from the most recent playVideo call.
     */
    public boolean looping = false;
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public boolean nativeMode = false;
    /**
     * Once set, getOrCreateView returns this wrapper unchanged, so the width and height of later
     * calls are ignored.
     */
    public View cachedView;

    public NativeVideoController(Context context, APINativeBase nativeAd, APIBaseAD adData, NativeStateListener
            listener) {
        this.adData = adData;
        this.context = context;
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    
    /**
     * The value is read only when a view is created, so it must be set before createLayout or
     * getOrCreateView to take effect.
     */
    private void setNativeMode(boolean value) {
        nativeMode = value;
    }

    
    /**
     * Builds a fresh view on every call and does not touch cachedView, so a following
     * getOrCreateView with an empty cache replaces videoView again.
     */
    private View createLayout(int width, int height) {
        videoView = new NativeVideoTextureView(context, nativeAd, adData, listener);
        videoView.setNative(nativeMode);
        LinearLayout ll = new LinearLayout(context);
        ll.setGravity(Gravity.CENTER);
        // These are plain LayoutParams values, so MATCH_PARENT or WRAP_CONTENT work as well as
        // pixel sizes.
        ll.addView(videoView, new ViewGroup.LayoutParams(width, height));
        return ll;
    }

    
    private void pauseVideo() {
        videoView.pause();
    }

    
    private void skipVideo() {
        videoView.setSkipStatus(true);
    }

    
    private View getOrCreateView(int width, int height) {
        if (cachedView == null) {
            videoView = new NativeVideoTextureView(context, nativeAd, adData, listener);
            videoView.setNative(nativeMode);
            LinearLayout ll = new LinearLayout(context);
            ll.setGravity(Gravity.CENTER);
            ll.addView(videoView, new ViewGroup.LayoutParams(width, height));
            cachedView = ll;
        }

        return cachedView;
    }

    
    private void playVideo(boolean isLooping) {
        looping = isLooping;
        NativeVideoTextureView view = videoView;
        // The source is the ad's cache path wrapped as a file Uri, and its equality with
        // view.videoUri chooses the branch below.
        Uri uri = Uri.fromFile(new File(adData.getVideoCachePath()));
        boolean loop = looping;
        String tag = NativeVideoTextureView.TAG;
        LogUtils.i(tag,
                StringDecoder.decode(new byte[]{},
                new byte[]{}) + uri + StringDecoder.decode(new byte[]{}, new byte[]{}) + loop);
        // Cleared before branching, so the view stops reporting a finished playback whichever path
        // follows.
        view.completed = false;
        if (view.mediaPlayer != null) {
            LogUtils.i(tag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 同一视频源则继续播放，否则释放后重新准备
            if (view.videoUri.equals(uri)) {
                LogUtils.i(tag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reapplies the view's own muted flag to the reused player.
                view.setMutePlay(view.muted);
                // A player that is already playing only gets its looping flag updated, and no
                // resume callback fires.
                if (view.mediaPlayer.isPlaying()) {
                    view.mediaPlayer.setLooping(loop);
                    LogUtils.i(tag,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    view.mediaPlayer.setLooping(loop);
                    view.resumePlayback();
                    // The listener hears of a resume only when a paused player is restarted, with
                    // the current position and null as the second argument.
                    if (view.stateListener != null) {
                        double position = view.getCurrentPosition();
                        view.stateListener.onVideoResume(view.nativeAd, null, position);
                    }
                }
            } else {
                view.videoUri = uri;
                LogUtils.i(tag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The old player belongs to a different Uri, so it is released before a new one is
                // prepared.
                view.releasePlayer();
                view.preparePlayer(loop);
            }
        } else {
            view.videoUri = uri;
            LogUtils.i(tag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            view.preparePlayer(loop);
        }
        // Assigned again after all branches, so the view's Uri and looping flag match this call in
        // every path before applyState runs.
        view.videoUri = uri;
        view.looping = loop;
        view.applyState();
    }

    
    private void startVideo() {
        videoView.start();
    }

    
    private void stopVideo() {
        videoView.stop();
    }
}
