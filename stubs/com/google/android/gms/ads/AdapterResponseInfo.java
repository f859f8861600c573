// Plain stand-in for Google Mobile Ads (ad network, not rebuilt): only the members this project calls.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdapterResponseInfo {
    private final String adSourceName;
    private final Bundle credentials;

    public AdapterResponseInfo(String adSourceName, Bundle credentials) {
        this.adSourceName = adSourceName;
        this.credentials = credentials;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public Bundle getCredentials() {
        return credentials;
    }
}
