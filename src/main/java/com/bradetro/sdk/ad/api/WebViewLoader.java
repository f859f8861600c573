/*
 * Sets up a WebView to show ad HTML and turns click messages posted from page script into
 * TouchMetrics records. loadAdHtml configures the settings and clients, registers a WebViewBridge
 * under a decoded name and then loads the HTML. The bridge hands each raw JSON message to
 * BridgeListener, which parses it, builds a TouchMetrics sized to the WebView and passes it to the
 * caller's ClickCallback.
 */
package com.bradetro.sdk.ad.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bradetro.sdk.ad.utils.AdWebViewClient;
import com.bradetro.sdk.crypto.StringDecoder;

import org.json.JSONObject;

public final class WebViewLoader {

    @SuppressLint("AddJavascriptInterface")
    public static void loadAdHtml(Context ctx, WebView webView, String html, ClickCallback callback) {
        // Any failure while configuring settings or clients is swallowed, so the bridge is still
        // added and the page still loads even if this block stops part way.
        try {
            WebSettings ws = webView.getSettings();
            ws.setJavaScriptCanOpenWindowsAutomatically(true);
            ws.setUseWideViewPort(true);
            ws.setLoadWithOverviewMode(true);
            ws.setDisplayZoomControls(false);

            ws.setJavaScriptEnabled(true);

            // Security hardening
            ws.setAllowFileAccess(false);
            ws.setAllowFileAccessFromFileURLs(false);
            ws.setAllowUniversalAccessFromFileURLs(false);
            ws.setSavePassword(false);

            webView.setWebViewClient(new AdWebViewClient(webView, ctx));
            webView.setWebChromeClient(new WebChromeClient());
        } catch (Exception ignored) {
        }

        // The interface is added before loadDataWithBaseURL because injected objects only become
        // visible to script on the next page load.
        webView.addJavascriptInterface(
                new WebViewBridge(new BridgeListener(webView, callback)),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Passes null for both the base URL and the history URL, and decodes the MIME type and
        // encoding at run time.
        webView.loadDataWithBaseURL(null, html, StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static final class BridgeListener implements WebViewBridge.MessageListener {

        private WebView view;

        private ClickCallback callback;

        public BridgeListener(WebView view, ClickCallback callback) {
            this.view = view;
            this.callback = callback;
        }

        @Override
        public final void onMessage(String json) {
            try {
                JSONObject obj = new JSONObject(json);
                String action = obj.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    int sx = obj.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int sy = obj.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int ex = obj.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int ey = obj.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    TouchMetrics d = createRect(view, sx, sy, ex, ey);
                    // When callback is null, the record is built and then discarded.
                    if (callback != null) callback.onResult(d);
                }
            } catch (Exception ignored) {
            }
        }

        /**
         * Captures the WebView's current width and height along with the four coordinates. The
         * down and up doubles, clickAreaPercent and scene keep their defaults of 0.
         */
        private static TouchMetrics createRect(WebView v, int sx, int sy, int ex, int ey) {
            TouchMetrics d = new TouchMetrics();
            d.viewWidth = v.getWidth();
            d.viewHeight = v.getHeight();
            d.startX = sx;
            d.startY = sy;
            d.endX = ex;
            d.endY = ey;
            return d;
        }
    }

    public interface ClickCallback {
        void onResult(TouchMetrics data);
    }
}
