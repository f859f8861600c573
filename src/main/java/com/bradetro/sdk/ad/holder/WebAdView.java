/*
 * Shows an ad page in a WebView with a progress bar: the layout comes from a resource, the WebView
 * is configured through WebViewSetup, and two clients are installed on it. The WebViewClient hands
 * URLs that match none of three prefixes to an external activity and lets the WebView load the
 * rest. The WebChromeClient shows the progress bar while a page loads and hides it at 100.
 * getOrCreateView does all of this once and caches the root, while inflateView and then
 * setupWebView split the same work into two steps, setupWebView needing the WebView that
 * inflateView finds.
 */
package com.bradetro.sdk.ad.holder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.bradetro.sdk.ad.api.APIAD;
import com.bradetro.sdk.ad.api.APIADVideoController;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.core.utils.WebViewSetup;
import com.bradetro.sdk.crypto.StringDecoder;

public final class WebAdView {
    private Context context;
    private APIAD adData;
    private int displayMode;
    private APIADVideoController.Callback callback;
    private View rootView;
    /**
     * Read by the WebChromeClient callbacks through updateProgress and hideProgress, so it must be
     * found before a page starts loading.
     */
    ProgressBar progressBar;
    private WebView webView;

    public static final int TYPE_WEB = 10001;
    public static final int TYPE_VIDEO = 10002;

    private WebAdView(Context context, APIAD adData,
                      int displayMode, APIADVideoController.Callback callback) {
        this.context = context;
        this.adData = adData;
        this.displayMode = displayMode;
        this.callback = callback;
    }

    /**
     * Inflates and wires up the view only on the first call; later calls return the cached root,
     * and viewGroup only supplies layout params because attachToRoot is false.
     */
    private View getOrCreateView(ViewGroup viewGroup) {
        if (this.rootView == null) {
            View layout =
                    LayoutInflater.from(this.context)
                            .inflate(IdentifierGetter.getLayoutIdentifier(this.context,
                                    StringDecoder.decode(new byte[]{}, new byte[]{})), viewGroup, false);
            this.progressBar = (ProgressBar) layout.findViewById(IdentifierGetter.getIDIdentifier(this.context,
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            this.webView = (WebView) layout.findViewById(IdentifierGetter.getIDIdentifier(this.context,
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            this.rootView = layout;
            WebViewSetup.configure(this.webView);
            this.webView.setWebViewClient(new WebViewClient() {
                // URLs outside the excluded prefixes are handed to an external activity
                @Override
                public final boolean shouldOverrideUrlLoading(WebView webView,
                                                              String url) {
                    // Null and empty URLs, and those with the first two prefixes, go to the
                    // default handling; the third prefix is compared against the lower-cased URL,
                    // so it matches whatever the URL's case.
                    if (url != null && !url.equals("")
                            && !url.startsWith(
                            StringDecoder.decode(new byte[]{}, new byte[]{}))
                            && !url.startsWith(
                            StringDecoder.decode(new byte[]{}, new byte[]{}))
                            && !url.toLowerCase()
                            .startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        // Only starts the activity when some app resolves the intent, so a URL
                        // nothing can handle is dropped instead of failing.
                        if (intent.resolveActivity(
                                APCore.getContext().getPackageManager()) !=
                                null) {
                            CoreUtils.startActivity(APCore.getContext(),
                                    intent);
                        }
                        // Returns true even when no activity was found, so the WebView never loads
                        // these URLs itself.
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            });
            this.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public final void onProgressChanged(WebView webView, int newProgress) {
                    // The bar is updated before the check, so at 100 it is shown full and then
                    // hidden in the same callback.
                    updateProgress(newProgress);
                    if (newProgress == 100) {
                        hideProgress();
                    }
                    super.onProgressChanged(
                            webView, newProgress);
                }
            });
        }
        return this.rootView;
    }

    /**
     * Like getOrCreateView it finds the progress bar and WebView, but it always inflates anew,
     * does not cache the root and installs no clients; setupWebView must follow before the WebView
     * is used.
     */
    private View inflateView(ViewGroup viewGroup) {
        View layout =
                LayoutInflater.from(this.context).inflate(
                        IdentifierGetter.getLayoutIdentifier(this.context,
                                StringDecoder.decode(new byte[]{}, new byte[]{})),
                        viewGroup, false);
        this.progressBar =
                (ProgressBar) layout.findViewById(
                        IdentifierGetter.getIDIdentifier(this.context,
                                StringDecoder.decode(new byte[]{}, new byte[]{})));
        this.webView =
                (WebView) layout.findViewById(IdentifierGetter.getIDIdentifier(this.context,
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
        return layout;
    }

    private void hideProgress() {
        // 8 is View.GONE, so the bar also gives up its layout space.
        this.progressBar.setVisibility(8);
    }

    /**
     * Installs the same configuration and clients as getOrCreateView on the WebView found by
     * inflateView, and fails if that has not run first.
     */
    private void setupWebView() {
        WebViewSetup.configure(this.webView);
        this.webView.setWebViewClient(new WebViewClient() {
            // URLs outside the excluded prefixes are handed to an external activity
            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView,
                                                          String url) {
                // Same routing as in getOrCreateView: non-empty URLs that match none of the three
                // prefixes are handed off, the third compared case-insensitively.
                if (url != null && !url.equals("")
                        && !url.startsWith(
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                        && !url.startsWith(
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                        && !url.toLowerCase()
                        .startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    if (intent.resolveActivity(
                            APCore.getContext().getPackageManager()) !=
                            null) {
                        CoreUtils.startActivity(
                                APCore.getContext(), intent);
                    }
                    // Handled URLs are never loaded in the WebView, whether or not an activity was
                    // started.
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public final void onProgressChanged(WebView webView, int newProgress) {
                // Each progress event shows the bar again, so a new page load brings it back after
                // an earlier load hid it.
                updateProgress(newProgress);
                if (newProgress == 100) {
                    hideProgress();
                }
                super.onProgressChanged(webView, newProgress);
            }
        });
    }

    /**
     * Makes the bar visible (0 is View.VISIBLE) and sets it to the WebChromeClient progress value,
     * which runs from 0 to 100.
     */
    private void updateProgress(int progress) {
        this.progressBar.setVisibility(0);
        this.progressBar.setProgress(progress);
    }
}
