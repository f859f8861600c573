package com.bradetro.sdk.debug.activity;

import android.view.View;

final class APADDebugRunActivity$12 implements View.OnClickListener {
    final APADDebugRunActivity activity;

    public APADDebugRunActivity$12(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        APADDebugRunActivity.playVideo(activity);
    }
}
