package com.bradetro.sdk.core.utils.oaid.impl;

/** The OAID source of devices with no known vendor service: none. */
public final class DefaultOaidProvider extends VendorServiceOaidProvider {
    public DefaultOaidProvider() {
        super(null);
    }
}
