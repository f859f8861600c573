package com.bradetro.sdk.ad.activity;

import android.view.View;

final class APADViewActivity$5 implements View.OnClickListener {
    final APADViewActivity activity;

    public APADViewActivity$5(APADViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (APADViewActivity.getAdCallback() != null) {
            APADViewActivity.getAdCallback().onTrackList(APADViewActivity.getPageUrl(this.activity), APADViewActivity.getPageHistory());
        }
        this.activity.finish();
    }
}
