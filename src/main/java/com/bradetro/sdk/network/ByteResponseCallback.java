package com.bradetro.sdk.network;

/** Callback of a raw HTTP request: the response bytes, or an error code. */
public interface ByteResponseCallback {
    void before();

    void success(byte[] data);

    void fail(int code, String message);

    void cancel();

    void after();
}
