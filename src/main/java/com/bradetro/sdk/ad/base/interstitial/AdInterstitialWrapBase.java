/*
 * Adds interstitial steps to the common ad flow. showAd announces onPresenting before asking the
 * network to show, onShown follows the common exposure callbacks, and onClosed comes before the
 * common close handling. Readiness comes from the subclass's realIsReady, and mute is a flag
 * stored here.
 */
package com.bradetro.sdk.ad.base.interstitial;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.api.TouchMetrics;
import com.bradetro.sdk.ad.base.WrapADBase;

/**
 * Base of the interstitial adapters: ready check, mute, and the video events of a video interstitial.
 */
@Keep
public abstract class AdInterstitialWrapBase extends WrapADBase<AdInterstitialListener> {
    private boolean isMute;

    public abstract boolean realIsReady();

    public boolean isVideo() {
        return false;
    }

    public boolean isReady() {
        return realIsReady();
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    @Override
    public void showAd() {
        // Fires even when the network show then throws; in that case onShowFail follows.
        if (getListener() != null) getListener().onPresenting();
        super.showAd();
    }

    @Override
    public void callbackAdExposure(TouchMetrics touchMetrics) {
        super.callbackAdExposure(touchMetrics);
        if (getListener() != null) getListener().onShown();
    }

    @Override
    public void callbackAdClose(TouchMetrics touchMetrics) {
        // onClosed comes before the close event is reported and before onAdClose.
        if (getListener() != null) getListener().onClosed();
        super.callbackAdClose(touchMetrics);
    }

    /**
     * Video events here go only to the tracker, because this listener has no video methods.
     */
    public void callbackAdVideoStart(TouchMetrics touchMetrics) {
        reportAdVideoStart(touchMetrics);
    }

    public void callbackAdVideoComplete(TouchMetrics touchMetrics) {
        reportAdVideoComplete(touchMetrics);
    }

    public void callbackAdVideoComplete() {
        callbackAdVideoComplete(null);
    }

    public void callbackAdVideoSkip() {
        reportAdSkip(null);
    }
}
