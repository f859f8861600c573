package com.bradetro.sdk.debug.activity;

import android.view.View;

final class APADDebugRunActivity$9 implements View.OnClickListener {
    final APADDebugRunActivity activity;

    public APADDebugRunActivity$9(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        APADDebugRunActivity.getLogView(activity).setText("");
    }
}
