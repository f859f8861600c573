/*
 * Wraps a MediaPlayer around this TextureView to play a native ad's video from videoUri.
 * preparePlayer creates the player and prepares it asynchronously; once prepared, it starts by
 * itself if play is still wanted. The surface and the player can appear in either order, so
 * whichever arrives second is attached to the other. The flags prepared, playWhenReady, completed
 * and skipped gate start, resume and pause, and play events go to the state listener and the ad
 * data, with progress read on each frame update.
 */
package com.bradetro.sdk.ad.components;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import com.bradetro.sdk.ad.api.APIBaseAD;
import com.bradetro.sdk.ad.nativ.fit.APINativeBase;
import com.bradetro.sdk.ad.nativ.fit.NativeStateListener;
import com.bradetro.sdk.core.utils.LogUtils;

/**
 * Plays a native ad's downloaded video on a TextureView with a MediaPlayer and reports start, pause, resume,
 * progress and completion.
 */
public class NativeVideoTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final String TAG = "NativeVideoTextureView";

    public final APINativeBase nativeAd;
    public final APIBaseAD adData;
    /** told the video's play events */
    public final NativeStateListener stateListener;
    public MediaPlayer mediaPlayer;
    public Uri videoUri;
    public boolean completed;
    public boolean muted;
    public boolean looping;
    private boolean nativeMode;
    private boolean skipped;
    private boolean prepared;
    /**
     * Remembers whether play is wanted, so a start or pause asked for before preparation takes
     * effect once the player is prepared.
     */
    private boolean playWhenReady;
    private Surface surface;

    public NativeVideoTextureView(Context context, APINativeBase nativeAd, APIBaseAD adData, NativeStateListener listener) {
        super(context);
        this.nativeAd = nativeAd;
        this.adData = adData;
        this.stateListener = listener;
        setSurfaceTextureListener(this);
    }

    public void setNative(boolean nativeMode) {
        this.nativeMode = nativeMode;
    }

    public void setSkipStatus(boolean skipped) {
        this.skipped = skipped;
        if (skipped) stop();
    }

    public void setMutePlay(boolean mute) {
        muted = mute;
        if (mediaPlayer != null) mediaPlayer.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
    }

    /**
     * Milliseconds from the player, or 0 while no player is prepared.
     */
    public double getCurrentPosition() {
        return mediaPlayer == null || !prepared ? 0 : mediaPlayer.getCurrentPosition();
    }

    /**
     * videoUri has to be set first. A failure during setup is not thrown; it is logged and sent to
     * onVideoError.
     */
    public void preparePlayer(boolean loop) {
        looping = loop;
        playWhenReady = true;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(getContext(), videoUri);
            mediaPlayer.setLooping(loop);
            if (surface != null) mediaPlayer.setSurface(surface);
            mediaPlayer.setOnPreparedListener(mp -> {
                prepared = true;
                // Reapplies the mute flag, which may have been set before this player existed.
                setMutePlay(muted);
                if (playWhenReady) start();
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                completed = true;
                if (stateListener != null) stateListener.onVideoComplete(nativeAd);
                if (adData != null) adData.onVideoCompleted();
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                if (stateListener != null) stateListener.onVideoError(nativeAd, what + "/" + extra);
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.w(TAG, String.valueOf(e));
            if (stateListener != null) stateListener.onVideoError(nativeAd, String.valueOf(e));
        }
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Cleared so getCurrentPosition, pause and applyState treat the view as having no ready
        // player.
        prepared = false;
    }

    /** Keeps the player in the wanted state once it is ready. */
    public void applyState() {
        // mediaPlayer is not null here, because prepared is cleared whenever the player is
        // released.
        if (prepared && playWhenReady && !mediaPlayer.isPlaying() && !completed && !skipped) start();
    }

    public void start() {
        // Set before the early return, so a start asked for during preparation runs later from the
        // prepared listener.
        playWhenReady = true;
        if (mediaPlayer == null || !prepared || skipped) return;
        mediaPlayer.start();
        if (stateListener != null) stateListener.onVideoStart(nativeAd, null);
        if (adData != null) adData.onVideoStarted();
    }

    /**
     * Unlike start, this is blocked by completion rather than by skipping, and it notifies only
     * the ad data.
     */
    public void resumePlayback() {
        playWhenReady = true;
        if (mediaPlayer == null || !prepared || completed) return;
        mediaPlayer.start();
        if (adData != null) adData.onVideoResumed();
    }

    public void pause() {
        playWhenReady = false;
        // The pause events go out only when the player was actually playing, so repeated pauses
        // report once.
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (stateListener != null) stateListener.onVideoPause(nativeAd, null, getCurrentPosition());
            if (adData != null) adData.onVideoPaused();
        }
    }

    public void stop() {
        playWhenReady = false;
        if (mediaPlayer != null && prepared) mediaPlayer.stop();
        releasePlayer();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) mediaPlayer.setSurface(null);
        if (surface != null) surface.release();
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself, after the surface
        // made from it has been released here.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        if (stateListener != null && mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            int duration = mediaPlayer.getDuration();
            // Reports whole seconds by integer division: a 30,000 ms video at position 12,500
            // gives a duration of 30 and a remaining time of 17.
            stateListener.onVideoProgress(nativeAd, duration / 1000, (duration - mediaPlayer.getCurrentPosition()) / 1000);
        }
    }
}
