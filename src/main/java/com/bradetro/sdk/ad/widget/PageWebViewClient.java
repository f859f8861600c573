/*
 * Web view client that drives the dialog's progress bar and error message through each page load.
 * onPageStarted clears the error flag and shows the page and spinner. onReceivedError sets the
 * flag and hides the spinner. onPageFinished hides the spinner and, when the flag is set, swaps
 * the page for the message view. The flag is kept in the dialog so it lasts from one callback to
 * the next.
 */
package com.bradetro.sdk.ad.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradetro.sdk.core.utils.CoreUtils;

final class PageWebViewClient extends WebViewClient {
    final AdLandingDialog dialog;
    /**
     * The view whose visibility this client toggles; it is the view given at construction.
     */
    final WebView webView;

    public PageWebViewClient(AdLandingDialog dialog, WebView webView) {
        super();
        this.dialog = dialog;
        this.webView = webView;
    }

    /**
     * Any exception, such as one from a progress bar that was never bound, goes to
     * CoreUtils.handleExceptions and does not leave the callback.
     */
    private void hideProgress() {
        try {
            AdLandingDialog.getProgressBar(dialog).setVisibility(View.GONE);
        } catch (Exception e) {
            CoreUtils.handleExceptions(e);
        }
    }

    private void showProgress() {
        try {
            AdLandingDialog.getProgressBar(dialog).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            CoreUtils.handleExceptions(e);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        hideProgress();
        // An error reported during this load keeps the page hidden; the next onPageStarted
        // reverses that.
        if (AdLandingDialog.isPageError(dialog)) {
            webView.setVisibility(View.GONE);
            AdLandingDialog.getMessageView(dialog).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Reset at each start, so an error from an earlier page does not hide the new one.
        AdLandingDialog.setPageError(dialog, false);
        AdLandingDialog.getMessageView(dialog).setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        showProgress();
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        AdLandingDialog.setPageError(dialog, true);
        hideProgress();
        super.onReceivedError(view, request, error);
    }
}
