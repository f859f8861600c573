package com.bradetro.sdk.core.utils;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Loads a landing page's GET requests itself when they must carry a referer; null (the web view
 * loads it) otherwise or when the request fails.
 */
public final class WebResourceHelper {

    private WebResourceHelper() {
    }

    public static WebResourceResponse interceptRequest(WebResourceRequest request, String referer) {
        if (request == null || CoreUtils.isEmpty(referer) || !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl().toString()).openConnection();
            for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            connection.setRequestProperty("Referer", referer);
            String type = connection.getContentType();
            String mime = type == null ? "text/html" : type.split(";")[0].trim();
            String encoding = connection.getContentEncoding() != null ? connection.getContentEncoding() : "UTF-8";
            return new WebResourceResponse(mime, encoding, connection.getInputStream());
        } catch (Exception e) {
            return null;
        }
    }
}
