// Plain stand-in for the Bees ad SDK (ad network, not rebuilt): only the members this project calls.
package com.beesads.sdk.error;

public class SdkError {
    private final String message;

    public SdkError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
