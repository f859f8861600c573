package com.bradetro.sdk.device.check;

import androidx.annotation.NonNull;

/** A source of the device's OAID (a vendor's advertising id service). */
public interface OaidSupplier {
    boolean isSupported();

    void getOaid(@NonNull OaidCallback callback);
}
