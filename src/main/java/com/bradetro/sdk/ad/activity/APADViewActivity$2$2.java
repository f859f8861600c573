package com.bradetro.sdk.ad.activity;

import android.view.View;

import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;

final class APADViewActivity$2$2 implements View.OnClickListener {
    final APADViewActivity$2 owner;

    public APADViewActivity$2$2(APADViewActivity$2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        LogUtils.i(StringDecoder
                .decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
}
