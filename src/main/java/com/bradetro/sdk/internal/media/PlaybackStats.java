/*
 * Mutable holder for a retry count, a progress value and an error code. Each defaults to zero
 * until assigned, and writes go through the public fields because the accessors are private.
 */
package com.bradetro.sdk.internal.media;

public final class PlaybackStats {
    public int retryCount;
    public double progress;
    public int errorCode;

    
    private int getRetryCount() {
        return retryCount;
    }

    
    private double getProgress() {
        return progress;
    }

    
    private int getErrorCode() {
        return errorCode;
    }

    
    private void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    
    private void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    
    private void setProgress(double progress) {
        this.progress = progress;
    }
}
