package com.bradetro.sdk.debug.activity;

import android.widget.CompoundButton;

final class APADDebugRunActivity$14 implements CompoundButton.OnCheckedChangeListener {
    final APADDebugRunActivity activity;

    public APADDebugRunActivity$14(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        if (isChecked) {
            APADDebugRunActivity.playVideo(activity);
        } else {
            APADDebugRunActivity.pauseVideo(activity);
        }
    }
}
