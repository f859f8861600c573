/*
 * Shows a message briefly in a toast; Toast.makeText needs a thread with a Looper, normally the
 * main thread.
 */
package com.bradetro.sdk.core.utils;

import android.content.Context;
import android.widget.Toast;

/** A short toast. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
