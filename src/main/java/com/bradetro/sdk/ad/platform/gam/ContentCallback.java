/*
 * Turns the Mobile Ads FullScreenContentCallback into five abstract hooks. Each SDK event first
 * runs the superclass method and then the matching abstract method, so a subclass such as the
 * anonymous one in Interstitial only implements the short names and never needs to call super.
 */
package com.bradetro.sdk.ad.platform.gam;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

@Keep
public abstract class ContentCallback extends FullScreenContentCallback {
    @Override
    @Keep
    public void onAdClicked() {
        super.onAdClicked();
        onClicked();
    }

    @Override
    @Keep
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        onDismissedFullScreenContent();
    }

    @Override
    @Keep
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        onFailedToShowFullScreenContent(adError);
    }

    @Override
    @Keep
    public void onAdImpression() {
        super.onAdImpression();
        onImpression();
    }

    @Override
    @Keep
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        onShowedFullScreenContent();
    }

    public abstract void onClicked();

    public abstract void onDismissedFullScreenContent();

    /**
     * Gets the same AdError object the SDK passed, so the code and message are still available.
     */
    public abstract void onFailedToShowFullScreenContent(@NonNull AdError adError);

    public abstract void onImpression();

    public abstract void onShowedFullScreenContent();
}
