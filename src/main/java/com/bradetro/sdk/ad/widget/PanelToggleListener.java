/*
 * Handler on the link text that only closes the extra panel. When the panel is visible it swaps
 * toggleIcon back and hides the panel; when the panel is hidden, a click does nothing. Only
 * handleClickUrl opens the panel.
 */
package com.bradetro.sdk.ad.widget;

import android.view.View;

import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.crypto.StringDecoder;

final class PanelToggleListener implements View.OnClickListener {
    final AdLandingDialog dialog;

    public PanelToggleListener(AdLandingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // 0 is View.VISIBLE.
        if (AdLandingDialog.getExtraPanel(dialog).getVisibility() == 0) {
            AdLandingDialog.getToggleIcon(dialog).setImageResource(
                    IdentifierGetter.getDrawableIdentifier(
                            dialog.getContext(),
                            StringDecoder.decode(
                                    new byte[]{}, new byte[]{}
                            )
                    )
            );
            AdLandingDialog.getExtraPanel(dialog).setVisibility(View.GONE);
        }
    }
}
