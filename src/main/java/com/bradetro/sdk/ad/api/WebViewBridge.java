package com.bradetro.sdk.ad.api;

import android.webkit.JavascriptInterface;

/**
 * The object an ad page's script posts its messages to (as JSON text).
 */
public final class WebViewBridge {
    public interface MessageListener {
        void onMessage(String json);
    }

    private final MessageListener listener;

    public WebViewBridge(MessageListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void postMessage(String json) {
        if (listener != null) {
            listener.onMessage(json);
        }
    }
}
