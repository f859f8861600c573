/*
 * Wraps a BeesSdk interstitial for AdInterstitialWrapBase. loadNetworkAd requests the ad, and its
 * anonymous LoadCallback records the AdManagerInterstitialAd and a ready flag before reporting
 * success or failure; realIsReady exposes that flag. showNetworkAd attaches a ContentCallback that
 * turns dismiss, show failure, impression and click into base-class callbacks, then shows the ad
 * on the current Activity. The static notify helpers forward each event to the matching base-class
 * callback.
 */
package com.bradetro.sdk.ad.platform.bees;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.interstitial.AdInterstitialWrapBase;
import com.bradetro.sdk.crypto.StringDecoder;
import com.beesads.sdk.BeesSdk;
import com.beesads.sdk.listener.BeesInterstitialAdLoadListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

public class Interstitial extends AdInterstitialWrapBase {
    /**
     * Written only by the load callbacks: true after a successful load, false after a failed one.
     */
    private boolean ready = false;
    private AdManagerInterstitialAd interstitialAd;
    /**
     * An interstitial needs no size, so nothing is prepared before loading.
     */
    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {

    }

    @Override
    public boolean isVideo() {
        return false;
    }

    public static void notifyClicked(Interstitial interstitial) {
        interstitial.callbackAdClicked(null);
    }

    public static void notifyExposure(Interstitial interstitial) {
        interstitial.callbackAdExposure(null);
    }

    public static void notifyClose(Interstitial interstitial) {
        interstitial.callbackAdClose(null);
    }

    @Override
    public void initSdk(String s, String s1, InitCallback initCallback) {
        SdkIniter.initBeesSdk(getContext(), s, initCallback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        final String placementId = getPlacementId();
        // Logs a decoded message followed by the placement id before the request is made.
        logD(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + placementId);

        // The empty LoadCallback is subclassed here so the load results write this instance's
        // fields.
        BeesSdk.loadInterstitialAd(getContext(), placementId, new LoadCallback() {

            @Override
            public final void onAdLoaded(final AdManagerInterstitialAd adManagerInterstitialAd) {
                logDebugMessage(Interstitial.this, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), new Object[0]);
                // The ready flag and the ad are set before notifyLoadSuccess so realIsReady and
                // showNetworkAd see the loaded ad as soon as success is reported.
                ready = true;
                Interstitial.this.interstitialAd = adManagerInterstitialAd;
                notifyLoadSuccess(Interstitial.this);
            }

            @Override
            public final void onAdFailedToLoad( final String s) {
                // Clearing both means a failed reload drops any earlier ad and realIsReady turns
                // false.
                ready = false;
                Interstitial.this.interstitialAd = null;
                notifyLoadFailed(Interstitial.this, s);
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
        // With no Activity nothing can be shown, so exposure failure is reported at once; when an
        // Activity exists but no ad is held, the method returns without any callback.
        if (activity == null) {
            callbackAdExposureFailed(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } else if (interstitialAd != null) {
            // The content callback is attached before show so events raised by showing reach it.
            interstitialAd.setFullScreenContentCallback(new ContentCallback() {

                @Override
                public void onDismissedFullScreenContent() {
                    notifyClose(Interstitial.this);
                }

                @Override
                public void onFailedToShowFullScreenContent( @NonNull AdError adError) {
                    // The decoded text serves as a format pattern filled with the error code and
                    // the error message.
                    notifyExposureFailed(Interstitial.this, String.format(StringDecoder.decode(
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
                    notifyExposure(Interstitial.this);
                }

                @Override
                public void onClicked() {
                    notifyClicked(Interstitial.this);
                }
            });
            interstitialAd.show(activity);
        }
    }

    public static void notifyLoadSuccess(Interstitial interstitial) {
        interstitial.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void notifyExposureFailed(Interstitial interstitial, String s) {
        interstitial.callbackAdExposureFailed(s);
    }

    public static void notifyLoadFailed(Interstitial interstitial, String s) {
        interstitial.callbackAdRequestOrLoadFailed(null, s, true);
    }

    public static void logDebugMessage(Interstitial interstitial, String s, Object[] os) {
        interstitial.logD(s, os);
    }

    @Keep
    public static class LoadCallback implements BeesInterstitialAdLoadListener {
        @Keep
        @Override
        public void onAdLoaded(AdManagerInterstitialAd adManagerInterstitialAd) {

        }

        @Keep
        @Override
        public void onAdFailedToLoad(String s) {

        }
    }
}
