/*
 * Chrome client that passes page-load progress to the dialog. For each update it posts a
 * ProgressUpdater to the main thread with a 100 ms delay, and skips the post while no progress bar
 * is bound.
 */
package com.bradetro.sdk.ad.widget;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bradetro.sdk.immersion.util.ThreadUtils;

final class ProgressWebChromeClient extends WebChromeClient {
    final AdLandingDialog dialog;

    public ProgressWebChromeClient(AdLandingDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);

        if (AdLandingDialog.getProgressBar(dialog) != null) {
            ThreadUtils.postDelayedToMain(new ProgressUpdater(this, progress), 100L);
        }
    }
}
