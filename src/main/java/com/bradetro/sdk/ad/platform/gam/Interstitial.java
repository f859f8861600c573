/*
 * Loads and shows a Google Ad Manager interstitial. loadNetworkAd starts an asynchronous load
 * whose LoadCallback stores the ad, sets isLoaded and reports success, or clears both and reports
 * failure. realIsReady reads isLoaded. showNetworkAd attaches a ContentCallback to the stored ad
 * and shows it on the current activity. Dismissal clears the ad and the flag, so another load is
 * needed before the next show. createNetworkAd is empty because the ad object only exists once the
 * load callback delivers it.
 */
package com.bradetro.sdk.ad.platform.gam;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.interstitial.AdInterstitialWrapBase;
import com.bradetro.sdk.crypto.StringDecoder;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

public class Interstitial extends AdInterstitialWrapBase {
    /**
     * Filled by a successful load and set to null on a failed load or on dismissal.
     */
    private AdManagerInterstitialAd interstitialAd;
    /**
     * True only from a successful load until dismissal or a later failed load. realIsReady returns
     * it without checking interstitialAd.
     */
    private boolean isLoaded;

    /**
     * Returns the value it assigned, so the call can be used like an assignment expression.
     */
    public static AdManagerInterstitialAd setInterstitialAd(Interstitial interstitial, AdManagerInterstitialAd adManagerInterstitialAd) {
        interstitial.interstitialAd = adManagerInterstitialAd;
        return adManagerInterstitialAd;
    }

    public static void notifyExposure(Interstitial interstitial) {
        interstitial.callbackAdExposure(null);
    }

    public static void notifyClose(Interstitial interstitial) {
        interstitial.callbackAdClose(null);
    }

    public static void notifyLoadSuccess(Interstitial interstitial) {
        interstitial.callbackThirdAdFillAndLoadSuccess(null);
    }

    @Override
    public void createNetworkAd(AdSize2 adSize2) throws Exception {
    }

    @Override
    public void initSdk(String str, String str2, InitCallback initCallback) {
        SdkIniter.initialize(getContext(), initCallback);
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public void loadNetworkAd() throws Exception {
        AdManagerAdRequest build = new AdManagerAdRequest.Builder().build();
        String placementId = getPlacementId();
        // The debug line is a decoded prefix followed by the placement id, logged before the
        // request goes out.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(placementId);
        logD(sb.toString());
        // Asynchronous: nothing is stored here. The outcome arrives at a new LoadCallback bound to
        // this instance.
        AdManagerInterstitialAd.load(getContext(), placementId, build, new LoadCallback());
    }

    @Override
    public boolean realIsReady() {
        return this.isLoaded;
    }

    @Override
    public void showNetworkAd() throws Exception {
        // The base show logic runs before any check of the activity or the ad.
        super.showNetworkAd();
        Activity activity = getActivity();
        // With no activity the ad cannot be shown, so an exposure failure is reported and nothing
        // else happens.
        if (activity == null) {
            callbackAdExposureFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AdManagerInterstitialAd adManagerInterstitialAd = this.interstitialAd;
        // With no stored ad the method returns without showing anything or reporting.
        if (adManagerInterstitialAd != null) {
            // The callback is attached before show so that every event of this display goes to
            // this wrapper.
            adManagerInterstitialAd.setFullScreenContentCallback(new ContentCallback() {
                @Override
                public final void onClicked() {
                    Interstitial.notifyClicked(Interstitial.this);
                }

                @Override
                public final void onDismissedFullScreenContent() {
                    // The flag and ad are cleared before the close is reported, so a listener that
                    // checks readiness during the close callback sees false.
                    Interstitial.setLoaded(Interstitial.this, false);
                    Interstitial.setInterstitialAd(Interstitial.this, (AdManagerInterstitialAd) null);
                    Interstitial.notifyClose(Interstitial.this);
                }

                @Override
                public final void onFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // The failure text combines the decoded format string with the AdError code
                    // and message.
                    Interstitial.notifyExposureFailed(Interstitial.this, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(adError.getCode()), adError.getMessage()));
                }

                @Override
                public final void onImpression() {
                    Interstitial.notifyExposure(Interstitial.this);
                }

                @Override
                public final void onShowedFullScreenContent() {
                }
            });
            this.interstitialAd.show(activity);
        }
    }

    public static void notifyClicked(Interstitial interstitial) {
        interstitial.callbackAdClicked(null);
    }

    public static void notifyLoadFailed(Interstitial interstitial, String str) {
        interstitial.callbackAdRequestOrLoadFailed(null, str, true);
    }

    public static void notifyExposureFailed(Interstitial interstitial, String str) {
        interstitial.callbackAdExposureFailed(str);
    }

    public static void logDebugFormatted(Interstitial interstitial, String str, Object[] objArr) {
        interstitial.logD(str, objArr);
    }

    /**
     * Returns z, the same way setInterstitialAd returns its argument.
     */
    public static boolean setLoaded(Interstitial interstitial, boolean z) {
        interstitial.isLoaded = z;
        return z;
    }

    @Keep
    public class LoadCallback extends AdManagerInterstitialAdLoadCallback {
        @Keep
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // A failed load also drops any previously stored ad, so realIsReady returns false
            // afterwards.
            Interstitial.setLoaded(Interstitial.this, false);
            Interstitial.setInterstitialAd(Interstitial.this, (AdManagerInterstitialAd) null);
            Interstitial.notifyLoadFailed(Interstitial.this, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(loadAdError.getCode()), loadAdError.getMessage()));
        }

        @Override
        @Keep
        public void onAdLoaded(@NonNull AdManagerInterstitialAd adManagerInterstitialAd) {
            Interstitial.logDebugFormatted(Interstitial.this, StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
            // The flag and ad are stored before success is reported, so code reacting to the
            // success callback finds the wrapper ready.
            Interstitial.setLoaded(Interstitial.this, true);
            Interstitial.setInterstitialAd(Interstitial.this, adManagerInterstitialAd);
            Interstitial.notifyLoadSuccess(Interstitial.this);
        }
    }
}
