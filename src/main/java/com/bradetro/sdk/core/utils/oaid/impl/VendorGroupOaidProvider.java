package com.bradetro.sdk.core.utils.oaid.impl;

import android.content.Context;

/** One vendor's OAID service (see {@link VendorServiceOaidProvider}). */
public final class VendorGroupOaidProvider extends VendorServiceOaidProvider {
    public VendorGroupOaidProvider(Context context) {
        super(context);
    }
}
