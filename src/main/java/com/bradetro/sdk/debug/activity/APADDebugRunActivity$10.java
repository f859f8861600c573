package com.bradetro.sdk.debug.activity;

import android.view.View;

final class APADDebugRunActivity$10 implements View.OnClickListener {
    final APADDebugRunActivity activity;

    public APADDebugRunActivity$10(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        APADDebugRunActivity.muteVideo(activity);
    }
}
