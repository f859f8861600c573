/*
 * Adapts a Google Ad Manager rewarded ad to the video base class. loadNetworkAd requests a
 * RewardedAd with a LoadCallback. On success that callback stores the ad and sets isReady; on
 * failure it clears both, and realIsReady exposes the flag. showNetworkAd attaches full-screen
 * callbacks and shows the stored ad, reporting impressions, clicks, close and reward completion
 * through the static report helpers. Dismissal clears the ad and the flag, so each loaded ad is
 * shown once and a new load is needed before the next show.
 */
package com.bradetro.sdk.ad.platform.gam;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.video.AdVideoWrapBase;
import com.bradetro.sdk.crypto.StringDecoder;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class VideoAd extends AdVideoWrapBase {
    /**
     * Set from LoadCallback.onAdLoaded and cleared on load failure or on dismissal.
     */
    private RewardedAd rewardedAd = null;
    /**
     * Changes together with rewardedAd on each path here, so it is true only while a loaded ad
     * waits to be shown.
     */
    private boolean isReady = false;

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
    }

    @Override
    public void initSdk(String sdkKey, String appId, InitCallback cb) {
        SdkIniter.initialize(getContext(), cb);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // Logs the placement id after a prefix from StringDecoder before the request goes out.
        logD(StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementId());
        // A new LoadCallback is made for each request; as an inner class it writes this instance's
        // fields when the result arrives.
        RewardedAd.load(getContext(), getPlacementId(), adRequest, new LoadCallback());
    }

    @Override
    public boolean realIsReady() {
        return this.isReady;
    }

    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();

        Activity activity = getActivity();
        // Both are needed: show takes an activity, and rewardedAd is null until a load succeeds
        // and again after the last ad is dismissed.
        if (activity != null && rewardedAd != null) {

            rewardedAd.setFullScreenContentCallback(new ContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                // Exposure is reported on the SDK impression event here, while
                // onShowedFullScreenContent stays empty.
                @Override
                public void onImpression() {
                    reportExposure(VideoAd.this);
                }

                @Override
                public void onClicked() {
                    reportClicked(VideoAd.this);
                }

                @Override
                public void onDismissedFullScreenContent() {
                    // Clearing both makes realIsReady return false until the next successful load.
                    rewardedAd = null;
                    isReady = false;
                    reportClose(VideoAd.this);
                }

                @Override
                public void onFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // The error code and message are formatted in that order into a pattern from
                    // StringDecoder, the same way as for load failures.
                    reportExposureFailed(VideoAd.this, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), adError.getCode(), adError.getMessage()));
                }

                @Override
                public void onShowedFullScreenContent() {
                }
            });


            // The reward listener fires when the user earns the reward and is reported as video
            // completion; the RewardItem itself is not passed on.
            rewardedAd.show(activity, new RewardCallback() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    reportVideoComplete(VideoAd.this);
                }
            });
        } else {
            // A missing activity and a missing ad both end here with the same failure message.
            callbackAdExposureFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static RewardedAd setRewardedAd(VideoAd _this, RewardedAd value) {
        return _this.rewardedAd = value;
    }

    public static boolean setReady(VideoAd _this, boolean value) {
        return _this.isReady = value;
    }

    public static void reportFillSuccess(VideoAd _this) {
        _this.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void reportLoadFailed(VideoAd _this, String arg1) {
        _this.callbackAdRequestOrLoadFailed(null, arg1, true);
    }

    public static void reportClicked(VideoAd _this) {
        _this.callbackAdClicked(null);
    }

    public static void reportClose(VideoAd _this) {
        _this.callbackAdClose(null);
    }

    public static void reportExposureFailed(VideoAd _this, String arg1) {
        _this.callbackAdExposureFailed(arg1);
    }

    public static void reportExposure(VideoAd _this) {
        _this.callbackAdExposure(null);
    }

    public static void reportVideoComplete(VideoAd _this) {
        _this.callbackAdVideoComplete(null);
    }

    @Keep
    public static class RewardCallback implements OnUserEarnedRewardListener {
        @Override
        @Keep
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

        }
    }

    @Keep
    public class LoadCallback extends RewardedAdLoadCallback {
        @Override
        @Keep
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);
            // Stores the ad and marks it ready before reporting the fill, so anything reacting to
            // the fill sees realIsReady return true.
            setRewardedAd(VideoAd.this, rewardedAd);
            setReady(VideoAd.this, true);
            reportFillSuccess(VideoAd.this);
        }

        @Override
        @Keep
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // Clears any earlier ad so that a failed reload does not leave an old ad marked ready.
            rewardedAd = null;
            isReady = false;
            reportLoadFailed(VideoAd.this, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), loadAdError.getCode(), loadAdError.getMessage()));
        }
    }
}
