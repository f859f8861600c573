package com.bradetro.sdk.core.utils;

import android.webkit.CookieManager;

/** Readies the web environment before a landing page loads: cookies accepted. */
public final class WebEnvironmentSetup {

    private WebEnvironmentSetup() {
    }

    public static void prepare() {
        CookieManager.getInstance().setAcceptCookie(true);
    }
}
