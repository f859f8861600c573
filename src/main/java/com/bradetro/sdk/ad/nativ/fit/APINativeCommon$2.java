package com.bradetro.sdk.ad.nativ.fit;

import android.view.View;
import android.view.ViewGroup;

import com.bradetro.sdk.ad.utils.ExposureView;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;

final class APINativeCommon$2 implements ExposureView.ViewShowStateListener {
    final APINativeCommon this$0;
    final ViewGroup val$a;

    public APINativeCommon$2(APINativeCommon common, ViewGroup group) {
        this.this$0 = common;
        this.val$a = group;
    }

    @Override
    public final void onViewShown() {
        // 无操作
    }

    @Override
    public final void onViewHidden() {
        // 无操作
    }

    @Override
    public final void onFocusChanged(boolean hasWindowFocus) {
        // 无操作
    }

    @Override
    public final void onViewExposed(View view) {
        if (APINativeCommon.isImpressionReported(this.this$0)) return;// 曝光只上报一次
        APINativeCommon.markImpressionReported(this.this$0);
        LogUtils.i(this.this$0.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        APINativeCommon.selectPenultimateChild(val$a);
        this.this$0.reportImpression();
        APINativeBase base = this.this$0;
        base.eventListener.onAdShown(base);
    }
}
