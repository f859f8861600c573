package com.bradetro.sdk.core.utils.oaid.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.device.check.OaidCallback;
import com.bradetro.sdk.device.check.OaidSupplier;

/**
 * A vendor's OAID service, present when the vendor's service package is installed. The package
 * names are hidden, so no service is found here and the callback hears onUnsupported.
 */
abstract class VendorServiceOaidProvider implements OaidSupplier {

    private final Context context;

    VendorServiceOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported() {
        return context != null && CoreUtils.isAppinstalled(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void getOaid(@NonNull OaidCallback callback) {
        if (!isSupported()) {
            callback.onUnsupported();
            return;
        }
        callback.onError(new IllegalStateException("no OAID from the vendor service"));
    }
}
