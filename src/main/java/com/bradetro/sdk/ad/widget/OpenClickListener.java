/*
 * Click handler that reads the ad's icon URL at click time and loads it through loadWebPage,
 * switching the dialog to its web page state.
 */
package com.bradetro.sdk.ad.widget;

import android.view.View;

import com.bradetro.sdk.internal.media.MediaInfo;

final class OpenClickListener implements View.OnClickListener {
    final AdLandingDialog dialog;
    final MediaInfo adInfo;

    public OpenClickListener(AdLandingDialog dialog, MediaInfo adInfo) {
        this.dialog = dialog;
        this.adInfo = adInfo;
    }

    @Override
    public final void onClick(View view) {
        AdLandingDialog.forwardLoadPage(dialog, adInfo.getIconUrl());
    }
}
