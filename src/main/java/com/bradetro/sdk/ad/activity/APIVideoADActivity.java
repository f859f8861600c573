/*
 * Plays an own-server ad's video full screen with a close badge. start hands the ad and the mute
 * flag over through static fields, and onCreate takes the ad and clears it, so each launch needs
 * its own start. Pausing the activity pauses the video. Finishing it tells the ad's listener the
 * ad closed and its state listener the video stopped.
 */
package com.bradetro.sdk.ad.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bradetro.sdk.ad.APAdUIHelper;
import com.bradetro.sdk.ad.api.APIADVideoController;
import com.bradetro.sdk.ad.nativ.APNativeVideoController;
import com.bradetro.sdk.ad.nativ.fit.APINativeBase;
import com.bradetro.sdk.core.utils.CoreUtils;

/**
 * Plays the video of an own-server video ad full screen (as a reward video or a video interstitial) with a
 * close button; closing tells the ad's listener.
 */
public class APIVideoADActivity extends Activity {
    private static final String EXTRA_SLOT_ID = "slotId";
    private static final String EXTRA_PLACEMENT_ID = "placementId";
    private static final String EXTRA_INTERSTITIAL = "interstitial";
    /**
     * Cleared once onCreate reads it, so a second onCreate, for example after recreation, finds
     * null and finishes.
     */
    private static APINativeBase pendingAd;
    private static boolean pendingMute;
    private APINativeBase nativeAd;
    private APNativeVideoController controller;

    public static void start(Context context, APINativeBase nativeAd, String slotId, String placementId,
                             boolean interstitial, boolean mute) {
        pendingAd = nativeAd;
        pendingMute = mute;
        Intent intent = new Intent(context, APIVideoADActivity.class).putExtra(EXTRA_SLOT_ID, slotId)
                .putExtra(EXTRA_PLACEMENT_ID, placementId).putExtra(EXTRA_INTERSTITIAL, interstitial);
        CoreUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nativeAd = pendingAd;
        pendingAd = null;
        // When started without start, or recreated after the ad was taken, the activity closes at
        // once.
        if (nativeAd == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        controller = nativeAd.createVideoController();
        // An APIADVideoController builds a view filling the screen (-1 is MATCH_PARENT); other
        // controllers return their existing view, and with no controller there is no video, only
        // the close badge.
        View video = controller instanceof APIADVideoController
                ? ((APIADVideoController) controller).createVideoView(-1, -1) : controller == null ? null : controller.getVideoView();
        if (video != null) {
            // Detached first because a view can have only one parent.
            CoreUtils.removeSelfFromParent(video);
            root.addView(video, new FrameLayout.LayoutParams(-1, -1));
            if (pendingMute) controller.mute();
            // true restarts playback from the beginning.
            controller.play(true);
        }
        View close = APAdUIHelper.createBadgeView(false);
        close.setOnClickListener(v -> finish());
        root.addView(close, APAdUIHelper.getBadgeLayoutParams());
        setContentView(root);
    }

    @Override
    protected void onPause() {
        if (controller != null) controller.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // isFinishing limits these callbacks to a real close by the badge, back or finish, and
        // skips a destroy caused by a configuration change.
        if (nativeAd != null && nativeAd.listener != null && isFinishing()) {
            nativeAd.listener.onAdClosed(nativeAd);
        }
        if (nativeAd != null && nativeAd.stateListener != null && isFinishing()) {
            nativeAd.stateListener.onVideoStop(nativeAd);
        }
        super.onDestroy();
    }
}
