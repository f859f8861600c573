package com.bradetro.sdk.ad.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class APADViewActivity$3 extends WebChromeClient {
    final APADViewActivity activity;

    public APADViewActivity$3(APADViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
