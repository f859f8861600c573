// Plain stand-in for the "vg" platform's ad SDK (ad network, not rebuilt): only the members this project calls.
package com.apd.sdk.c2s.vg.show.error;

public class VgException extends Exception {
    public VgException(String message) {
        super(message);
    }
}
