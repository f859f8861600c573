package com.bradetro.sdk.tick.bridge;

/** A request's lifecycle as text: the body, or the error message. */
public interface VolleyListener {
    void before();

    void success(String result);

    void error(String message);

    void after();

    void cancel();
}
