// Plain stand-in for the "vg" platform's ad SDK (ad network, not rebuilt): only the members this project calls.
package com.apd.sdk.c2s.vg.show;

public class AdConfig {
    public enum AdSize {
        BANNER
    }

    private boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
