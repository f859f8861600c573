package com.bradetro.sdk.core.utils;

import java.io.File;

/** Outcome of a small file download: the saved file, or a message. */
public interface SmallFileLoadListener {
    void success(File file);

    void failed(String message);
}
