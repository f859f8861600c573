/*
 * Turns the Google Mobile Ads FullScreenContentCallback events into abstract hooks, so every
 * subclass must handle dismiss, show failure, shown, impression and click. Each override first
 * calls the superclass method and then the matching hook.
 */
package com.bradetro.sdk.ad.platform.bees;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

@Keep
public abstract class ContentCallback extends FullScreenContentCallback {
    @Keep
    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        onDismissedFullScreenContent();
    }

    public abstract void onDismissedFullScreenContent();

    @Keep
    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        onFailedToShowFullScreenContent(adError);
    }

    public abstract void onFailedToShowFullScreenContent(@NonNull AdError adError);

    @Keep
    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        onShowedFullScreenContent();
    }

    public abstract void onShowedFullScreenContent();

    @Keep
    @Override
    public void onAdImpression() {
        super.onAdImpression();
        onImpression();
    }

    public abstract void onImpression();

    /**
     * A subclass that overrides onAdClicked itself must call super, as VideoAd does, or onClicked
     * never runs.
     */
    @Keep
    @Override
    public void onAdClicked() {
        super.onAdClicked();
        onClicked();
    }

    public abstract void onClicked();
}
