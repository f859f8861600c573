// Plain stand-in for the AppLovin MAX SDK (ad network, not rebuilt): what its full-screen ads share here.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.NoFill;

/** A full-screen ad of one ad unit: every load answers no fill, so nothing is ever ready to show. */
public abstract class MaxFullscreenAd<L extends MaxAdListener> {
    private final String adUnitId;
    private L listener;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NoFill.answer(adUnitId, listener);
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }

    public void showAd(String placement) {
    }

    public void setPlacement(String placement) {
    }
}
