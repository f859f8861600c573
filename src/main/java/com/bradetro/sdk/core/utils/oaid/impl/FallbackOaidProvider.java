package com.bradetro.sdk.core.utils.oaid.impl;

import android.content.Context;

/** One vendor's OAID service (see {@link VendorServiceOaidProvider}). */
public final class FallbackOaidProvider extends VendorServiceOaidProvider {
    public FallbackOaidProvider(Context context) {
        super(context);
    }
}
