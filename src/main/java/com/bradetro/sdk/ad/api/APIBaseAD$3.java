package com.bradetro.sdk.ad.api;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public final class APIBaseAD$3 extends FileDownloadListener {
    final APIBaseAD ad;
    final Context context;

    public APIBaseAD$3(APIBaseAD ad, Context context) {
        this.ad = ad;
        this.context = context;
    }

    @Override
    public final void pending(BaseDownloadTask baseTask, int soFarBytes, int totalBytes) {
    }

    @Override
    public final void progress(BaseDownloadTask baseTask, int soFarBytes, int totalBytes) {
    }

    @Override
    public final void paused(BaseDownloadTask baseTask, int soFarBytes, int totalBytes) {
        APIBaseAD.onDownloadFailed(ad);
    }

    @Override
    public final void completed(BaseDownloadTask baseTask) {
        APIBaseAD.onDownloadComplete(ad, context);
    }

    @Override
    public final void error(BaseDownloadTask baseTask, Throwable e) {
        APIBaseAD.onDownloadFailed(ad);
    }

    @Override
    public final void warn(BaseDownloadTask baseTask) {
        APIBaseAD.onDownloadFailed(ad);
    }
}
