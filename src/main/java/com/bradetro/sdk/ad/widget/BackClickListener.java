/*
 * Back button handler that leaves the web page state. It clears the dialog's flag, brings back the
 * details view, title and cancel button, hides the back button, then blanks the web view and
 * clears its history. It repeats the web branch of onBackPressed.
 */
package com.bradetro.sdk.ad.widget;

import android.view.View;

import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.crypto.StringDecoder;

final class BackClickListener implements View.OnClickListener {
    final AdLandingDialog dialog;

    public BackClickListener(AdLandingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AdLandingDialog.clearShowingWebPage(dialog);
        AdLandingDialog.getMainView(dialog).setVisibility(View.VISIBLE);
        AdLandingDialog.getWebContainer(dialog).setVisibility(View.GONE);

        AdLandingDialog.getTitleView(dialog).setText(
                dialog.getContext().getString(
                        IdentifierGetter.getStringIdentifier(
                                dialog.getContext(),
                                StringDecoder.decode(
                                        new byte[]{}, new byte[]{}
                                )
                        )
                )
        );

        AdLandingDialog.getCancelButton(dialog).setVisibility(View.VISIBLE);
        AdLandingDialog.getBackButton(dialog).setVisibility(View.GONE);

        // The web view is blanked but not destroyed, so it can load the next page; only
        // dismissWithResult destroys it.
        AdLandingDialog.getWebView(dialog).loadDataWithBaseURL(
                null, "",
                StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ),
                StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                ),
                null
        );

        AdLandingDialog.getWebView(dialog).clearHistory();
    }
}
