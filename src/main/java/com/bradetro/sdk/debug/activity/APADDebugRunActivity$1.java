package com.bradetro.sdk.debug.activity;

import android.view.View;

final class APADDebugRunActivity$1 implements View.OnClickListener {
    final APADDebugRunActivity activity;

    public APADDebugRunActivity$1(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        APADDebugRunActivity.reloadAd(activity);
    }
}
