package com.bradetro.sdk.ad.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * Asks the user to confirm leaving the ad page: OK and cancel hand the click to the given listeners.
 */
public final class ConfirmDialog {
    private ConfirmDialog() {
    }

    public static void show(Activity activity, String message, View.OnClickListener confirm, View.OnClickListener cancel) {
        if (!ActivityStateUtils.isActivityValid(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> confirm.onClick(null))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> cancel.onClick(null))
                .setCancelable(false)
                .show();
    }
}
