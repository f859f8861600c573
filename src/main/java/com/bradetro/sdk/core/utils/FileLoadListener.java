package com.bradetro.sdk.core.utils;

/** Progress of a file download started by CoreUtils.downloadFile. */
public interface FileLoadListener {
    void onStsrt();

    void onProgress(int soFarBytes, int totalBytes, int percent);

    void onFinished();

    void onFailed();
}
