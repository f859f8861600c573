/*
 * Sends log lines to Android's Log behind one process-wide switch, which gates verbose, debug and
 * info; warnings and errors are always written. Every message goes through String.valueOf, so a
 * null message logs as "null".
 */
package com.bradetro.sdk.core.utils;

import android.util.Log;

/** The SDK's log: verbose, debug and info lines only while the log switch is on. */
public final class LogUtils {

    /**
     * volatile so that a switch flipped on one thread is seen by logging calls on other threads.
     */
    private static volatile boolean debug = false;

    private LogUtils() {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void logSwitch(boolean on) {
        debug = on;
    }

    public static void v(String tag, String msg) {
        if (debug) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (debug) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (debug) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, String.valueOf(msg), t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
