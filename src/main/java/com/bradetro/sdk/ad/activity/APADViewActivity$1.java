package com.bradetro.sdk.ad.activity;

import android.view.View;

final class APADViewActivity$1 implements Runnable {
    final APADViewActivity activity;

    public APADViewActivity$1(APADViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        APADViewActivity.getAdImageView(this.activity).setVisibility(View.VISIBLE);

    }
}
