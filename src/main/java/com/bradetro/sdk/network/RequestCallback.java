package com.bradetro.sdk.network;

import java.util.Map;

/** Callback of an SDK API request: the decoded JSON response as a map, or an error code. */
public interface RequestCallback {
    void before();

    void success(Map<String, Object> response);

    void fail(int code, String message);

    void cancel();

    void after();
}
