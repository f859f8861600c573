/*
 * Stores a launch time as a long in the SDK's shared preferences, where 0 means nothing is stored.
 */
package com.bradetro.sdk.core.utils;

import android.content.Context;

import com.bradetro.sdk.crypto.StringDecoder;

/** The time of the SDK's first launch, kept in its preferences. */
public final class ConfigTimestampStore {

    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private ConfigTimestampStore() {
    }

    public static boolean hasTimestamp(Context context, String key) {
        // Tests the key the caller passes rather than KEY, and a stored 0 counts as absent.
        return SharedPrefsHelper.getInstance(context).getLong(key, 0L) != 0L;
    }

    public static void saveTimestamp(Context context, long time) {
        SharedPrefsHelper.getInstance(context).putLong(KEY, time);
    }

    public static String get(Context context) {
        // Gives an empty string without a context, and "0" when nothing has been saved yet.
        return context == null ? "" : String.valueOf(SharedPrefsHelper.getInstance(context).getLong(KEY, 0L));
    }
}
