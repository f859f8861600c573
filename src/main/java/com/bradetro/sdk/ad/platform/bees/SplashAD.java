/*
 * Wraps a BeesSdk app-open ad as a splash ad for AdSplashWrapBase. loadNetworkAd stores the
 * returned AppOpenAd and reports success or failure, and showNetworkAd checks for a loaded ad and
 * an Activity, attaches a ContentCallback and shows it. Unlike the interstitial and video
 * wrappers, exposure is reported when full-screen content is shown rather than on impression, and
 * there is no ready flag. getAdView returns null because the ad is shown full screen through show,
 * not placed in a view.
 */
package com.bradetro.sdk.ad.platform.bees;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.splash.AdSplashWrapBase;
import com.bradetro.sdk.crypto.StringDecoder;
import com.beesads.sdk.BeesSdk;
import com.beesads.sdk.listener.BeesSplashAdLoadListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class SplashAD extends AdSplashWrapBase {
    /**
     * Kept from the last successful load; a failed load does not clear it, so an earlier ad stays
     * in place.
     */
    private AppOpenAd appOpenAd = null;
    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {

    }

    public static void notifyClicked(SplashAD ad) {
        ad.callbackAdClicked(null);
    }

    public static void notifyClose(SplashAD ad) {
        ad.callbackAdClose(null);
    }

    public static void notifyExposure(SplashAD ad) {
        ad.callbackAdExposure(null);
    }

    @Override
    public void initSdk(String s, String s1, InitCallback initCallback) {
        SdkIniter.initBeesSdk(getContext(), s, initCallback);
    }

    @Override
    public View getAdView() throws Exception {
        return null;
    }

    @Override
    public void loadNetworkAd() throws Exception {
        SplashLoadCallback o = new SplashLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull  AppOpenAd appOpenAd) {
                // Stored before the success notice so showNetworkAd can use it as soon as success
                // is reported.
                SplashAD.this.appOpenAd = appOpenAd;
                SplashAD.this.notifyLoadSuccess(SplashAD.this);
            }

            @Override
            public void onAdFailedToLoad(String s) {
                SplashAD.this.notifyLoadFailed(SplashAD.this, s);
            }
        };
        BeesSdk.loadSplashAd(getContext(), getPlacementId(), o);
    }

    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();


        // Copied to a local so the null check and the later calls all use the same reference.
        final AppOpenAd ad = appOpenAd;
        // A missing ad and a missing Activity both end in an exposure-failure callback, each with
        // its own decoded message.
        if (ad != null) {
            final Activity activity = getActivity();
            if (activity == null) {
                callbackAdExposureFailed(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            } else {
                // The content callback is attached before show so events raised by showing reach
                // it.
                ad.setFullScreenContentCallback(new ContentCallback() {

                    @Override
                    public void onDismissedFullScreenContent() {
                        notifyClose(SplashAD.this);
                    }

                    @Override
                    public void onFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // A null error gives a decoded fallback text; otherwise AdError.toString
                        // is passed on as the reason.
                        notifyExposureFailed(SplashAD.this, adError == null ? StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) : adError.toString()
                        );
                    }

                    @Override
                    public void onShowedFullScreenContent() {
                        // Exposure is reported here, when content is shown, which is why
                        // onImpression does nothing.
                        notifyExposure(SplashAD.this);
                    }

                    @Override
                    public void onImpression() {

                    }

                    @Override
                    public void onClicked() {
                        notifyClicked(SplashAD.this);
                    }
                });
                ad.show(activity);
            }
        } else {
            callbackAdExposureFailed(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    public static void notifyLoadSuccess(SplashAD ad) {
        ad.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void notifyExposureFailed(SplashAD ad, String s) {
        ad.callbackAdExposureFailed(s);
    }

    public static void notifyLoadFailed(SplashAD ad, String s) {
        ad.callbackAdRequestOrLoadFailed(null, s, true);
    }

    /**
     * An empty load listener, kept through code shrinking, that loadNetworkAd subclasses
     * anonymously.
     */
    @Keep
    public static class SplashLoadCallback implements BeesSplashAdLoadListener {
        @Keep
        @Override
        public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {

        }
        @Keep
        @Override
        public void onAdFailedToLoad(String s) {

        }
    }
}
