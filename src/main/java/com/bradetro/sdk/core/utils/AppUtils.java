package com.bradetro.sdk.core.utils;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Text of a file in the app's files folder; empty when there is none. */
public final class AppUtils {

    private AppUtils() {
    }

    public static String loadText(Context context, String name) throws java.io.IOException {
        File file = new File(context.getFilesDir(), name);
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }
}
