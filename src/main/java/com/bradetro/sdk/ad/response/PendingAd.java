package com.bradetro.sdk.ad.response;

import com.bradetro.sdk.ad.api.APIAD;

/**
 * An ad whose app download is running, by the download's token.
 */
public final class PendingAd {
    public final String token;
    public final APIAD ad;

    public PendingAd(String token, APIAD ad) {
        this.token = token;
        this.ad = ad;
    }

    @Override
    public String toString() {
        return token;
    }
}
