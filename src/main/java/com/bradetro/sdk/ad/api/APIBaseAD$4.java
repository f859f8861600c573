package com.bradetro.sdk.ad.api;

import android.content.Context;

import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.ResourceVerifier;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.network.ByteResponseCallback;

public final class APIBaseAD$4 implements ByteResponseCallback {
    final APIBaseAD ad;
    final Context context;

    public APIBaseAD$4(APIBaseAD ad, Context context) {
        this.ad = ad;
        this.context = context;
    }

    @Override
    public final void success(byte[] bytes) {
        boolean val;
        try {
            val = ResourceVerifier.verify(ad.getChecksum(context), bytes);
        } catch (Throwable e) {
            LogUtils.w(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), e);
            val = false;
        }
        if (val) {
            APIBaseAD.onDownloadComplete(ad, context);
        } else {
            APIBaseAD.onDownloadFailed(ad);
        }
    }

    @Override
    public final void fail(int code, String msg) {
        APIBaseAD.onDownloadFailed(ad);
    }

    @Override
    public final void before() {
    }

    @Override
    public final void after() {
    }

    @Override
    public final void cancel() {
    }
}
