/*
 * Writes a successful response body to the given path and tells the listener whether the write
 * worked. Write errors and request failures both reach failed, while cancel ends without any
 * listener call.
 */
package com.bradetro.sdk.core.utils;

import com.bradetro.sdk.network.ByteResponseCallback;

import java.io.File;
import java.io.FileOutputStream;

/** Saves a downloaded body to a file and tells the listener. */
public final class SmallFileSaveCallback implements ByteResponseCallback {
    private final String path;
    private final SmallFileLoadListener listener;

    public SmallFileSaveCallback(String path, SmallFileLoadListener listener) {
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void before() {
    }

    @Override
    public void success(byte[] data) {
        File file = new File(path);
        // FileOutputStream replaces any existing file at the path, and the stream is closed before
        // the listener hears of success.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (Exception e) {
            // On a write error the listener gets the exception's text, and the early return means
            // success is never called.
            if (listener != null) listener.failed(e.toString());
            return;
        }
        if (listener != null) listener.success(file);
    }

    @Override
    public void fail(int code, String message) {
        if (listener != null) listener.failed(message);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void after() {
    }
}
