package com.bradetro.sdk.core.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Settings every ad web view gets: script and storage on, page fitted to the view, no file access.
 */
public final class WebViewSetup {
    private WebViewSetup() {
    }

    public static void configure(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(false);
        settings.setDisplayZoomControls(false);
    }
}
