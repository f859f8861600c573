/*
 * Runnable posted to the main thread that writes one captured progress value into the dialog's
 * progress bar.
 */
package com.bradetro.sdk.ad.widget;

final class ProgressUpdater implements Runnable {
    final ProgressWebChromeClient owner;
    final int progress;

    public ProgressUpdater(ProgressWebChromeClient owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public final void run() {
        AdLandingDialog.getProgressBar(owner.dialog).setProgress(progress);
    }
}
