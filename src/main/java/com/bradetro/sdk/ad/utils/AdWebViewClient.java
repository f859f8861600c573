/*
 * Lets an ad page open every link it navigates to in an outside app through a view intent, and
 * stops the web view from loading those links itself.
 */
package com.bradetro.sdk.ad.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradetro.sdk.core.utils.CoreUtils;

/**
 * Keeps an ad page in its web view and opens the links it navigates to outside it.
 */
public final class AdWebViewClient extends WebViewClient {
    private final WebView webView;
    private final Context context;

    public AdWebViewClient(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request URL is sent as an ACTION_VIEW intent. A failure to start it goes to
        // CoreUtils.handleExceptions.
        try {
            CoreUtils.startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString())));
        } catch (Exception e) {
            CoreUtils.handleExceptions(e);
        }
        // True is returned even when the launch failed, so the page never loads the link in place.
        return true;
    }
}
