package com.bradetro.sdk.debug.activity;

import android.view.View;

final class APADDebugRunActivity$13 implements View.OnClickListener {
    final APADDebugRunActivity activity;

    public APADDebugRunActivity$13(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        APADDebugRunActivity.pauseVideo(activity);
    }
}
