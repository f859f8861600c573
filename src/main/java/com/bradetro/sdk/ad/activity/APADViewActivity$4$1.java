package com.bradetro.sdk.ad.activity;

import android.view.View;

import com.bradetro.sdk.ad.service.DownloadService;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;

final class APADViewActivity$4$1 implements View.OnClickListener {
    final APADViewActivity$4 owner;
    final String url;

    public APADViewActivity$4$1(APADViewActivity$4 owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        try {
            APADViewActivity.markDownloadConfirmed(this.owner.activity);
            DownloadService.startSilentDownload(APCore.getContext(), APADViewActivity.getPageUrl(this.owner.activity), this.url);
        } catch (Exception e) {
            LogUtils.w(StringDecoder
                .decode(new byte[]{}, new byte[]{}), e.toString());
        }
    }
}
