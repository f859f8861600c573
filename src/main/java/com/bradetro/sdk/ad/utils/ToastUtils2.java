/*
 * Shows a short toast from any thread by posting it to the main looper.
 */
package com.bradetro.sdk.ad.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a short toast from any thread.
 */
public final class ToastUtils2 {
    private ToastUtils2() {
    }

    public static void show(Context context, String text) {
        // A new main-looper Handler is made on each call.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }
}
