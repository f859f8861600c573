package com.bradetro.sdk.ad.activity;

import android.view.View;

final class APADViewActivity$4$2 implements View.OnClickListener {
    final APADViewActivity$4 owner;


    public APADViewActivity$4$2(APADViewActivity$4 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
    }
}
