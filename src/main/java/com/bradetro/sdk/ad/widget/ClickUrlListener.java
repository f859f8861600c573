/*
 * Click handler that reads the ad's desc at click time and forwards it to handleClickUrl, which
 * opens it as a page or toggles the extra panel.
 */
package com.bradetro.sdk.ad.widget;

import android.view.View;

import com.bradetro.sdk.internal.media.MediaInfo;

final class ClickUrlListener implements View.OnClickListener {

    final AdLandingDialog dialog;
    final MediaInfo adInfo;

    public ClickUrlListener(AdLandingDialog dialog, MediaInfo adInfo) {
        this.dialog = dialog;
        this.adInfo = adInfo;
    }

    @Override
    public final void onClick(View view) {
        AdLandingDialog.forwardClickUrl(dialog, adInfo.getDesc());
    }
}
