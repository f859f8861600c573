/*
 * Shows a yes/no AlertDialog in its own activity, started from the SDK's app context, and passes
 * the answer to a callback kept in a static field. showDialog stores the callback before starting
 * the activity, because onCreate builds the dialog only from the intent's message and answer reads
 * the static callback.
 */
package com.bradetro.sdk.ad.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.CoreUtils;

/**
 * A transparent activity that asks one question before an ad opens another app; the buttons go to the callback.
 */
public class APDialogActivity extends Activity {
    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }

    private static final String EXTRA_MESSAGE = "message";
    /**
     * One callback at a time: a second showDialog before an answer replaces the first, which then
     * never hears back.
     */
    private static DialogCallback callback;
    /**
     * Set before the activity exists and cleared on an answer or on destroy.
     */
    private static boolean showing;

    public static boolean isShowing() {
        return showing;
    }

    public static void showDialog(String message, DialogCallback dialogCallback) {
        callback = dialogCallback;
        showing = true;
        Intent intent = new Intent(APCore.getContext(), APDialogActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        CoreUtils.startActivity(APCore.getContext(), intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage(getIntent().getStringExtra(EXTRA_MESSAGE))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> answer(true))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> answer(false))
                .setOnCancelListener(dialog -> answer(false))
                .show();
    }

    /**
     * Clears the static callback before calling it, so each callback is called at most once even
     * when a button and the cancel listener both fire.
     */
    private void answer(boolean confirmed) {
        DialogCallback current = callback;
        callback = null;
        showing = false;
        if (current != null) {
            if (confirmed) current.onConfirm();
            else current.onCancel();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears showing even when the activity ends without an answer.
        showing = false;
        super.onDestroy();
    }
}
