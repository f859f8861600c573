package com.bradetro.sdk.core.utils;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import com.bradetro.sdk.core.APCore;

/**
 * Readies the WebView for a page opened outside the app's main process: such a process needs its own data folder.
 */
public final class WebEnvironmentSetup {
    private WebEnvironmentSetup() {
    }

    public static void prepare() {
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        String process = Application.getProcessName();
        if (process != null && !process.equals(APCore.getContext().getPackageName())) {
            try {
                WebView.setDataDirectorySuffix(process);
            } catch (IllegalStateException ignored) {
                // a WebView already ran in this process with its folder
            }
        }
    }
}
