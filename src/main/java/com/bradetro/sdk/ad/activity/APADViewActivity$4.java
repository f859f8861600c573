package com.bradetro.sdk.ad.activity;

import android.webkit.DownloadListener;

import com.bradetro.sdk.ad.utils.ConfirmDialog;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;

final class APADViewActivity$4 implements DownloadListener {
    final APADViewActivity activity;

    public APADViewActivity$4(APADViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String contentDisposition, String mimeType, String contentLength, long lon) {
        if (!APADViewActivity.isDestroyed(this.activity)) {
            try {
                ConfirmDialog.show(this.activity, CoreUtils
                        .getResString(APCore.getContext(),
                            StringDecoder.decode(new byte[]{},
                                new byte[]{})),
                    new APADViewActivity$4$1(this, url),
                    new APADViewActivity$4$2(this));

                return;
            } catch (Exception e) {
                LogUtils.w(StringDecoder
                        .decode(new byte[]{}, new byte[]{}),
                    e.toString());
            }

            return;
        }
    }
}
