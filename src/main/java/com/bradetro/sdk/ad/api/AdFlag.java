/*
 * Holds one mutable clicked flag that callers read and write directly.
 */
package com.bradetro.sdk.ad.api;

public final class AdFlag {
    public boolean clicked;

    private void reset() {
        this.clicked = false;
    }
}
