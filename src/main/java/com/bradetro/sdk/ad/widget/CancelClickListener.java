/*
 * Cancel handler: it closes the dialog and reports -2 to the caller's listener through
 * dismissWithResult.
 */
package com.bradetro.sdk.ad.widget;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final AdLandingDialog dialog;

    public CancelClickListener(AdLandingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AdLandingDialog.dismissFrom(dialog, -2);
    }
}
