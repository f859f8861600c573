/*
 * Adapts a Google Ad Manager app-open ad to the splash base class. initSdk hands start-up to
 * SdkIniter, loadNetworkAd requests an AppOpenAd for the placement and keeps it in appOpenAd, and
 * showNetworkAd later shows that stored ad on the current activity. Load and show events from the
 * Google SDK pass through the static report helpers into the base class callbacks. A load must
 * succeed first; otherwise a show can only report an exposure failure.
 */
package com.bradetro.sdk.ad.platform.gam;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.splash.AdSplashWrapBase;
import com.bradetro.sdk.crypto.StringDecoder;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class SplashAD extends AdSplashWrapBase {
    private AppOpenAd appOpenAd = null;

    @Override
    public View getAdView() throws Exception {
        return null;
    }

    @Override
    public void initSdk(String sdkKey, String appId, InitCallback cb) {
        SdkIniter.initialize(getContext(), cb);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // A default request with no targeting or extras; the placement id passed to load selects
        // the ad unit.
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AppOpenAd.load(
                getContext(), getPlacementId(), adRequest,
                new SplashLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                        // The ad is stored before the fill is reported, so a show triggered by
                        // that report finds it.
                        SplashAD.this.appOpenAd = appOpenAd;
                        reportFillSuccess(SplashAD.this);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Falls back to a message from StringDecoder when the SDK passes no error
                        // object.
                        reportLoadFailed(SplashAD.this, loadAdError != null ? loadAdError.toString() : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
        );
    }

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
    }

    @Override
    public void showNetworkAd() throws Exception {
        // The base class step runs first, before any of the checks below.
        super.showNetworkAd();
        if (appOpenAd != null) {
            Activity activity = getActivity();
            if (activity != null) {
                // The callback is attached before show so that events raised while showing reach
                // the report helpers.
                appOpenAd.setFullScreenContentCallback(new ContentCallback() {
                    @Override
                    public void onImpression() {
                    }

                    // Exposure is counted when the full-screen content appears, not on
                    // onImpression, which stays empty.
                    @Override
                    public void onShowedFullScreenContent() {
                        reportExposure(SplashAD.this);
                    }

                    @Override
                    public void onFailedToShowFullScreenContent(@NonNull AdError adError) {
                        reportExposureFailed(SplashAD.this, adError != null ? adError.toString() : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onDismissedFullScreenContent() {
                        reportClose(SplashAD.this);
                    }

                    @Override
                    public void onClicked() {
                        reportClicked(SplashAD.this);
                    }
                });
                appOpenAd.show(activity);
            } else {
                // With no activity to show on, the show ends at once as an exposure failure
                // instead of waiting.
                callbackAdExposureFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // Reached when no ad has loaded yet or the last load failed.
            callbackAdExposureFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AppOpenAd setAppOpenAd(SplashAD _this, AppOpenAd value) {
        return _this.appOpenAd = value;
    }

    /**
     * Each report helper forwards to the given instance and passes null as the first argument of
     * the base callback.
     */
    public static void reportFillSuccess(SplashAD _this) {
        _this.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void reportLoadFailed(SplashAD _this, String arg1) {
        _this.callbackAdRequestOrLoadFailed(null, arg1, true);
    }

    public static void reportClicked(SplashAD _this) {
        _this.callbackAdClicked(null);
    }

    public static void reportClose(SplashAD _this) {
        _this.callbackAdClose(null);
    }

    public static void reportExposureFailed(SplashAD _this, String arg1) {
        _this.callbackAdExposureFailed(arg1);
    }

    public static void reportExposure(SplashAD _this) {
        _this.callbackAdExposure(null);
    }

    @Keep
    public static class SplashLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
        @Override
        @Keep
        public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
            super.onAdLoaded(appOpenAd);
        }

        @Override
        @Keep
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
        }
    }
}
