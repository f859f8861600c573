/*
 * Wraps a BeesSdk rewarded ad for AdVideoWrapBase. loadNetworkAd stores the RewardedAd and sets a
 * ready flag read by realIsReady, clearing both on failure, then reports the result. showNetworkAd
 * needs both an Activity and a loaded ad, attaches a ContentCallback that reports click, close,
 * show failure and impression, and shows the ad with a RewardCallback. That callback turns an
 * earned reward into a video-complete callback.
 */
package com.bradetro.sdk.ad.platform.bees;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.video.AdVideoWrapBase;
import com.bradetro.sdk.crypto.StringDecoder;
import com.beesads.sdk.BeesSdk;
import com.beesads.sdk.listener.BeesRewardedAdLoadListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class VideoAd extends AdVideoWrapBase {
    /**
     * Written only by the load callbacks: true after a successful load, false after a failed one.
     */
    private boolean ready;
    private RewardedAd rewardedAd = null;
    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {

    }

    public static void notifyClicked(VideoAd ad) {
        ad.callbackAdClicked(null);
    }

    public static void notifyExposure(VideoAd ad) {
        ad.callbackAdExposure(null);
    }

    public static void notifyClose(VideoAd ad) {
        ad.callbackAdClose(null);
    }

    public static void notifyVideoComplete(VideoAd ad) {
        ad.callbackAdVideoComplete(null);
    }

    @Override
    public void initSdk(String s, String s1, InitCallback initCallback) {
        SdkIniter.initBeesSdk(getContext(), s, initCallback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        BeesSdk.loadRewardedAd(getContext(), getPlacementId(), new LoadCallback() {

            @Override
            public void onAdLoaded(RewardedAd rewardedAd1) {
                // The ad and the flag are set before notifyLoadSuccess so realIsReady is already
                // true when success is reported.
                VideoAd.this.rewardedAd = rewardedAd1;
                ready = true;
                VideoAd.this.notifyLoadSuccess(VideoAd.this);
            }

            @Override
            public void onAdFailedToLoad( String s) {
                // Both are cleared so a failed reload leaves no earlier ad to show and realIsReady
                // turns false.
                VideoAd.this.rewardedAd = null;
                VideoAd.this.ready = false;
                VideoAd.this.notifyLoadFailed(VideoAd.this, s);
            }
        });
    }

    @Override
    public boolean realIsReady() {
        return ready;
    }

    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();
        final Activity activity = getActivity();

        // Either a missing Activity or a missing ad ends in a single exposure-failure call with
        // the same decoded message.
        if (activity == null || rewardedAd == null) {
            callbackAdExposureFailed(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } else {
            // The content callback is attached before show so events raised by showing reach it.
            rewardedAd.setFullScreenContentCallback(new ContentCallback() {

                // Calls super so that ContentCallback still forwards the click to onClicked.
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onClicked() {
                    notifyClicked(VideoAd.this);
                }

                @Override
                public void onDismissedFullScreenContent() {
                    notifyClose(VideoAd.this);
                }

                @Override
                public void onFailedToShowFullScreenContent( @NonNull AdError adError) {
                    // The decoded text serves as a format pattern filled with the error code and
                    // the error message.
                    notifyExposureFailed(VideoAd.this, String.format(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ), adError.getCode(), adError.getMessage()));
                }

                // Being shown is not reported here; exposure is counted on impression instead.
                @Override
                public void onShowedFullScreenContent() {

                }

                @Override
                public void onImpression() {
                    notifyExposure(VideoAd.this);
                }
            });
            // Showing a rewarded ad takes a reward listener, and its one event, an earned reward,
            // is reported as video completion through notifyVideoComplete.
            rewardedAd.show(activity, new RewardCallback() {

                @Override
                public final void onUserEarnedReward( final RewardItem rewardItem) {
                    notifyVideoComplete(VideoAd.this);
                }
            });
        }
    }

    public static void notifyLoadSuccess(VideoAd ad) {
        ad.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void notifyExposureFailed(VideoAd ad, String s) {
        ad.callbackAdExposureFailed(s);
    }

    public static void notifyLoadFailed(VideoAd ad, String s) {
        ad.callbackAdRequestOrLoadFailed(null, s, true);
    }

    /**
     * An empty load listener, kept through code shrinking, that loadNetworkAd subclasses
     * anonymously.
     */
    @Keep
    public static class LoadCallback implements BeesRewardedAdLoadListener {
        @Keep
        @Override
        public void onAdLoaded(RewardedAd rewardedAd) {

        }
        @Keep
        @Override
        public void onAdFailedToLoad(String s) {

        }
    }
    /**
     * An empty reward listener, kept through code shrinking, that showNetworkAd subclasses
     * anonymously.
     */
    @Keep
    public static class RewardCallback implements OnUserEarnedRewardListener {
        @Keep
        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

        }
    }
}
