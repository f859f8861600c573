// Plain stand-in for Google Mobile Ads (ad network, not rebuilt): only the members this project calls.
package com.google.android.gms.ads;

/** The value of a paid event, in micros of the currency. */
public final class AdValue {
    private final long valueMicros;

    public AdValue(long valueMicros) {
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
