package com.bradetro.sdk.ad.base;

/**
 * Told by an adapter's initSdk whether its network's SDK started.
 */
public interface InitCallback {
    void onSuccess();

    void onFailed(String message);
}
