/*
 * Reads and writes the SDK's private preferences file, named after the SDK's main package, through
 * one lazily created shared instance. put picks the typed setter from the value's runtime class
 * and stores any other value as text, and the typed putters all go through it. Reads catch
 * ClassCastException, so a key saved under another type returns the default. Writes use apply,
 * which updates memory at once and saves to disk in the background.
 */
package com.bradetro.sdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradetro.sdk.core.config.Config;

/** The SDK's preferences file. The {@code secure} flag of the string calls is accepted and not used. */
public class SharedPrefsHelper {

    private static SharedPrefsHelper instance;
    private final SharedPreferences prefs;

    public SharedPrefsHelper(Context context) {
        // Keeps the application context, so the preferences do not hold on to an Activity.
        prefs = context.getApplicationContext().getSharedPreferences(Config.SDK_MAIN_PKG, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads cannot create two instances. Only the first caller's
     * Context is used; later contexts are ignored.
     */
    public static synchronized SharedPrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefsHelper(context);
        }
        return instance;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // A null value falls through to the last branch and is stored as the string "null".
        if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, String.valueOf(value));
        editor.apply();
    }

    public void put(String key, String value, boolean secure) {
        putString(key, value, secure);
    }

    public void putString(String key, String value, boolean secure) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue, boolean secure) {
        try {
            return prefs.getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putFloat(String key, float value) {
        put(key, value);
    }

    /**
     * The long is boxed to Long, so put takes its first branch. Reading such a key with getString,
     * or an int key with getLong, gives the default.
     */
    public void putLong(String key, long value) {
        put(key, value);
    }

    public long getLong(String key, long defValue) {
        try {
            return prefs.getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
