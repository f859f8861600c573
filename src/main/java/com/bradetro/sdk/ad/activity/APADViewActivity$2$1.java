package com.bradetro.sdk.ad.activity;

import android.content.Intent;
import android.view.View;

import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;

final class APADViewActivity$2$1 implements View.OnClickListener {
    final APADViewActivity$2 owner;
    final Intent intent;
    final boolean finishAfter;

    public APADViewActivity$2$1(APADViewActivity$2 owner, Intent intent, boolean finishAfter) {
        this.owner = owner;
        this.intent = intent;
        this.finishAfter = finishAfter;
    }

    @Override
    public final void onClick(View v) {
        LogUtils.i(StringDecoder
                .decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{},
                new byte[]{}));
        try {
            this.owner.host.startActivity(this.intent);
        } catch (Exception e) {
            LogUtils.w(StringDecoder
                    .decode(new byte[]{}, new byte[]{}),
                e.toString());
            CoreUtils.handleExceptions(e);
        }
        if (this.finishAfter) {
            APADViewActivity$2.finishFromClick(this.owner);
        }
    }
}
