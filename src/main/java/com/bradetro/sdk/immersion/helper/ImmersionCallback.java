/*
 * Completion hook that the window helpers call, with no arguments, once an apply step finishes.
 */
package com.bradetro.sdk.immersion.helper;

public interface  ImmersionCallback {
    void onFinish();
}
