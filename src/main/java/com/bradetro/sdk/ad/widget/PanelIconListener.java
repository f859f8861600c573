/*
 * Handler on the action text that only closes the action panel. When the panel is visible it swaps
 * panelIcon back and hides the panel; when the panel is hidden, a click does nothing. Only
 * handleActionUrl opens the panel.
 */
package com.bradetro.sdk.ad.widget;

import android.view.View;

import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.crypto.StringDecoder;

final class PanelIconListener implements View.OnClickListener {
    final AdLandingDialog dialog;

    public PanelIconListener(AdLandingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // 0 is View.VISIBLE.
        if (AdLandingDialog.getPanelView(dialog).getVisibility() == 0) {
            AdLandingDialog.getPanelIcon(dialog).setImageResource(
                    IdentifierGetter.getDrawableIdentifier(
                            dialog.getContext(),
                            StringDecoder.decode(
                                    new byte[]{}, new byte[]{}
                            )
                    )
            );
            AdLandingDialog.getPanelView(dialog).setVisibility(View.GONE);
        }
    }
}
