/*
 * Fetches http and https GET requests itself with HttpURLConnection, copying the WebView's request
 * headers and then setting the given Referer, and returns the response stream as a
 * WebResourceResponse. The MIME type and charset come from the Content-Type header. A missing or
 * empty referer, any other method or scheme, or an exception in the fetch returns null, and the
 * WebView then loads the request itself.
 */
package com.bradetro.sdk.core.utils;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Loads a landing page's GET requests itself so that they carry the ad's referer; other requests are left to the
 * WebView (null).
 */
public final class WebResourceHelper {
    private WebResourceHelper() {
    }

    public static WebResourceResponse interceptRequest(WebResourceRequest request, String referer) {
        if (referer == null || referer.isEmpty() || !"GET".equals(request.getMethod())
                || !request.getUrl().getScheme().startsWith("http")) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl().toString()).openConnection();
            for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Set after the copied headers, so it replaces any Referer the WebView sent.
            connection.setRequestProperty("Referer", referer);
            String type = connection.getContentType();
            // "text/html; charset=UTF-8" gives "text/html"; with no Content-Type header,
            // "text/html" is assumed.
            String mime = type == null ? "text/html" : type.split(";")[0].trim();
            // Everything after "charset=" is taken, e.g. "UTF-8" from the header above; with no
            // charset, "utf-8" is used.
            String encoding = type != null && type.contains("charset=") ? type.substring(type.indexOf("charset=") + 8).trim() : "utf-8";
            return new WebResourceResponse(mime, encoding, connection.getInputStream());
        } catch (Exception e) {
            return null;
        }
    }
}
