package com.bradetro.sdk.core.utils.oaid.impl;

import android.content.Context;

/** One vendor's OAID service (see {@link VendorServiceOaidProvider}). */
public final class BrandOaidProvider extends VendorServiceOaidProvider {
    public BrandOaidProvider(Context context) {
        super(context);
    }
}
