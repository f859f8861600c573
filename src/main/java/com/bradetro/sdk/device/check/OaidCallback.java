/*
 * Implementers must handle an id, an error or no support; onOaidEmpty has an empty default.
 */
package com.bradetro.sdk.device.check;

import androidx.annotation.NonNull;

/** Outcome of an OAID request. */
public interface OaidCallback {
    void onOaidReceived(@NonNull String oaid);

    void onError(@NonNull Exception e);

    void onUnsupported();

    default void onOaidEmpty() {
    }
}
