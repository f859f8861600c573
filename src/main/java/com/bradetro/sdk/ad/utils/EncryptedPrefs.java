/*
 * Stores strings in a private SharedPreferences file after encrypting them with CoreUtils and a
 * fixed key and IV, then Base64-encoding the result. Reading reverses both steps. A null context
 * makes a save do nothing and a read return the default. An encoding failure is logged and leaves
 * nothing saved, or the default returned.
 */
package com.bradetro.sdk.ad.utils;

import android.content.Context;

import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.io.UnsupportedEncodingException;

public final class EncryptedPrefs {
    public static final String PREFS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENCRYPT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String IV = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static void saveEncryptedString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        String encrypted = null;
        try {
            // A null value throws NullPointerException here, because only
            // UnsupportedEncodingException is caught.
            final byte[] encrypt = CoreUtils.encrypt(value.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})), ENCRYPT_KEY, IV);
            encrypted = android.util.Base64.encodeToString(encrypt, android.util.Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            LogUtils.w(TAG, e.toString());
            CoreUtils.handleExceptions(e);
        }

        if (encrypted != null) {
            android.content.SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

            android.content.SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, encrypted);
            // apply() writes to disk asynchronously, so the call returns before the value is
            // persisted.
            editor.apply();
        }

    }

    private static String getDecryptedString(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        android.content.SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // An absent key returns the default without any decryption.
        String encrypted = pref.getString(key, null);
        if (encrypted == null) {
            return defaultValue;
        }
        try {
            // Base64.DEFAULT matches the flag used when saving. Malformed Base64 throws
            // IllegalArgumentException, which propagates because it is not caught.
            final byte[] decrypt = CoreUtils.decrypt(android.util.Base64.decode(encrypted, android.util.Base64.DEFAULT), ENCRYPT_KEY, IV);
            return new String(decrypt, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            LogUtils.w(TAG, e.toString());
            CoreUtils.handleExceptions(e);
        }
        return defaultValue;
    }
}
