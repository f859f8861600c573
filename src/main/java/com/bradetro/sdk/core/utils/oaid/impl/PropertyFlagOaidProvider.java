package com.bradetro.sdk.core.utils.oaid.impl;

import android.content.Context;

/** One vendor's OAID service (see {@link VendorServiceOaidProvider}). */
public final class PropertyFlagOaidProvider extends VendorServiceOaidProvider {
    public PropertyFlagOaidProvider(Context context) {
        super(context);
    }
}
