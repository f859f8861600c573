/*
 * Click handler that passes the ad's pkgName to handleActionUrl, which either opens it in the
 * dialog's web view or toggles the action panel.
 */
package com.bradetro.sdk.ad.widget;

import android.view.View;

import com.bradetro.sdk.internal.media.MediaInfo;

final class ActionClickListener implements View.OnClickListener {
    final MediaInfo adInfo;
    final AdLandingDialog dialog;

    public ActionClickListener(AdLandingDialog dialog, MediaInfo adInfo) {
        this.dialog = dialog;
        this.adInfo = adInfo;
    }

    @Override
    public final void onClick(View view) {
        AdLandingDialog.forwardActionUrl(dialog, adInfo.pkgName);
    }
}
